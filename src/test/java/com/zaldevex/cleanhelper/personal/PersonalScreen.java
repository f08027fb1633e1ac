package com.zaldevex.cleanhelper.personal;

import com.zaldevex.cleanhelper.testing.AppTest;

import stub.backend.Backend;

/** Shared steps of the personal-area tests: the seed user signed in, the calls the backend received. */
abstract class PersonalScreen extends AppTest {

    /**
     * The most recent request to exactly this path wins. The result is null if the path was never
     * called.
     */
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
