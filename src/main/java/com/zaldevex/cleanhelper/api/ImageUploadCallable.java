/*
 * Compresses one picture's local file, uploads the bytes and stores the first entry of the
 * response's "data" JSON array in the model's url. It returns that same model on success. It
 * returns null when compression gives no bytes, the response is empty or the JSON can't be parsed.
 * call() only delegates to uploadPic, so instances can be handed to an executor.
 */
package com.zaldevex.cleanhelper.api;

import android.text.TextUtils;

import com.zaldevex.cleanhelper.model.CleanCheckPicModel;
import com.zaldevex.cleanhelper.util.ImageUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.LogUtils;

import java.io.File;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageUploadCallable implements Callable{
	private CleanCheckPicModel model;

	@Override
	public Object call() throws Exception {
		return uploadPic();
	}

	ImageUploadCallable(CleanCheckPicModel model) {
		this.model = model;
	}

	public CleanCheckPicModel uploadPic() throws Exception {
		String filePath = model.imagePath;
		byte[] imgByteArr = ImageUtil.compressToBytes(filePath);
		if (imgByteArr != null) {
			// The name is the text after the last slash, so "/a/b.jpg" gives "b.jpg"; with no
			// slash, lastIndexOf is -1 and the whole path is used.
			String imgName = filePath.subSequence(filePath.lastIndexOf("/") + 1, filePath.length()).toString();
			String retVal = FileUtils.upload(imgByteArr, imgName);
			LogUtils.log("ImageUploadCallable", "上传图片: " + retVal);
			if (TextUtils.isEmpty(retVal)) {
				return null;
			}
			try {
				String data = JsonUtil.getJsonString(retVal, "data");
				JSONArray array = new JSONArray(data);
				model.url = array.getString(0);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			File imageFile = new File(filePath);
			// Deletion only happens when the JVM exits normally, not now.
			imageFile.deleteOnExit();
		} else {
			return null;
		}

		return model;
	}

}
