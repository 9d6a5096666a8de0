// Stand-in for Facebook Login (a sign-in service, not rebuilt here): signs in the one Facebook
// account of this device at once and hands back its profile as the Graph API's /me gives it
// (id, first_name, last_name, picture.data.url; this account shares no e-mail).
package com.facebook.login;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public interface ProfileCallback {
        void onCompleted(JSONObject profile);
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logIn(Activity activity, ProfileCallback callback) {
        try {
            String picture = "http://127.0.0.1:" + System.getProperty("stub.port", "8089") + "/images/facebook_100004200001.png";
            callback.onCompleted(new JSONObject().put("id", "100004200001").put("first_name", "Tunde").put("last_name", "Bakare")
                    .put("picture", new JSONObject().put("data", new JSONObject().put("url", picture))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
