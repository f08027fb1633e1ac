package com.zaldevex.cleanhelper.personal;

import android.content.Context;

import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.data.UserDao;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/** Shared steps of the personal-area tests: the seed user signed in, the calls the backend received. */
abstract class PersonalScreen extends AppTest {

    /** Stores the seed user as LoginActivity's success path does (prefs, login time, state, local table). */
    void loginSeedUser() {
        Context app = RuntimeEnvironment.getApplication();
        UserInfo user = backend.db.getJSONArray("users").getJSONObject(0).toJavaObject(UserInfo.class);
        user.setAccount(user.getUserPhone());
        PrefsHelper.saveUserInfo(app, user);
        PrefsHelper.putUserString(app, "lastLoginTime", String.valueOf(System.currentTimeMillis()));
        ApplicationEx.getState().setUser(user);
        new UserDao(app).saveUser(user);
    }

    Backend.Request lastCall(String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.calls) {
            if (r.path.equals(path)) {
                found = r;
            }
        }
        return found;
    }
}
