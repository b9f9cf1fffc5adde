/*
 * Sends the login and registration form fields as POST requests to the web service and turns the
 * JSON reply into a cached user session. Each call shows the shared progress dialog, builds a
 * CustomRequest with a success listener and an error listener, and adds it to the app-wide request
 * queue held by IFlood. When the reply's status matches the success value (ignoring case), its
 * data object is read into a User, saved through the inherited AppSessionManager, and the server
 * message goes to the listener. Any other status, or a JSON parse error, is reported through
 * onRequestFailed. Network-level errors appear only as a toast.
 */
package com.fenlaza.i_flood.presenters;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlaza.i_flood.IFlood;
import com.fenlaza.i_flood.R;
import com.fenlaza.i_flood.models.User;
import com.fenlaza.i_flood.utils.Constants;
import com.fenlaza.i_flood.utils.CustomRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import static com.fenlaza.i_flood.utils.AppSessionManager.KEY_ALAMAT;
import static com.fenlaza.i_flood.utils.AppSessionManager.KEY_EMAIL;
import static com.fenlaza.i_flood.utils.AppSessionManager.KEY_JENIS_KELAMIN;
import static com.fenlaza.i_flood.utils.AppSessionManager.KEY_NAMA;
import static com.fenlaza.i_flood.utils.Constants.KEY_DATA_REQUEST;
import static com.fenlaza.i_flood.utils.Constants.KEY_MESSAGE_REQUEST;
import static com.fenlaza.i_flood.utils.Constants.KEY_REQUEST_SUCCESS;
import static com.fenlaza.i_flood.utils.Constants.KEY_STATUS_REQUEST;

public class AuthPresenter extends BasePresenter {
    /**
     * Receives the outcome messages. It is set once in the constructor and never checked for null,
     * so callers must pass a non-null listener.
     */
    private AuthPresenterListener listener;
    /**
     * One dialog serves both login and register. It is built from the constructor's context, so
     * that context must be able to host a dialog.
     */
    private ProgressDialog progressDialog;

    public AuthPresenter(Context context, AuthPresenterListener listener) {
        super(context);
        this.listener = listener;
        this.progressDialog = new ProgressDialog(context,
                R.style.AppTheme_Auth_Dialog);
        // Indeterminate because the request reports no progress. The dialog just spins until a
        // callback dismisses it.
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage("Harap Tunggu...");
    }

    /**
     * The params become the POST form body for userLogin.php, and their key names are not checked
     * here. The method returns at once; the result arrives later through the callbacks below.
     */
    public void login(HashMap<String, String> params) {
        progressDialog.show();

        CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST,
                Constants.SERVICES_URL + "userLogin.php", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws JSONException when "status" is missing, which lands
                            // in the catch rather than the else branch. Because of
                            // equalsIgnoreCase, a status of "SUCCESS" still counts as success.
                            if (response.getString(KEY_STATUS_REQUEST).equalsIgnoreCase(KEY_REQUEST_SUCCESS)) {
                                JSONObject dataRequest = response.getJSONObject(KEY_DATA_REQUEST);
                                if (dataRequest != null) {
                                    String messageRequest = response.getString(KEY_MESSAGE_REQUEST);

                                    // The user fields are read with the same keys
                                    // AppSessionManager stores them under, so the JSON field names
                                    // and the preference keys must stay in step.
                                    User user = new User(dataRequest.getString(KEY_EMAIL),
                                            dataRequest.getString(KEY_NAMA),
                                            dataRequest.getString(KEY_ALAMAT),
                                            dataRequest.getString(KEY_JENIS_KELAMIN));

                                    // Every field is read before this call, so a reply missing any
                                    // of them throws first and leaves the stored session
                                    // unchanged. The session is saved before the listener runs, so
                                    // onRequestSuccess already sees the new user.
                                    appSessionManager.setDataUser(user);

                                    listener.onRequestSuccess(messageRequest);
                                }
                            } else {
                                String messageRequest = response.getString(KEY_MESSAGE_REQUEST);
                                listener.onRequestFailed(messageRequest);
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onRequestFailed("Error on get response data: " + e.getMessage());
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors do not reach the listener. The screen learns of them
                // only through this toast.
                if (error != null) {
                    Toast.makeText(context, "Error on response: " + error.getMessage(),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Error on connection",
                            Toast.LENGTH_LONG).show();
                }

                progressDialog.dismiss();
            }
        });

        // Nothing is sent until the request is added to the shared queue owned by IFlood.
        IFlood.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Same flow as login, but against userRegister.php. A successful registration also caches the
     * returned user and marks the session as logged in.
     */
    public void register(HashMap<String, String> params) {
        progressDialog.show();

        CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST,
                Constants.SERVICES_URL + "userRegister.php", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString(KEY_STATUS_REQUEST).equalsIgnoreCase(KEY_REQUEST_SUCCESS)) {
                                JSONObject dataRequest = response.getJSONObject(KEY_DATA_REQUEST);
                                if (dataRequest != null) {
                                    String messageRequest = response.getString(KEY_MESSAGE_REQUEST);

                                    User user = new User(dataRequest.getString(KEY_EMAIL),
                                            dataRequest.getString(KEY_NAMA),
                                            dataRequest.getString(KEY_ALAMAT),
                                            dataRequest.getString(KEY_JENIS_KELAMIN));

                                    appSessionManager.setDataUser(user);

                                    listener.onRequestSuccess(messageRequest);
                                }
                            } else {
                                String messageRequest = response.getString(KEY_MESSAGE_REQUEST);
                                listener.onRequestFailed(messageRequest);
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onRequestFailed("Error on get response data: " + e.getMessage());
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    Toast.makeText(context, "Error on response: " + error.getMessage(),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Error on connection",
                            Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }
        });

        IFlood.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Returns the email left from the last session, or an empty string if none was stored, so a
     * login form can be prefilled.
     */
    public String getEmailCache() {
        return appSessionManager.getEmailCache();
    }

    /**
     * Implemented by the screen that uses this presenter. Each method gets either the server's
     * message or a built error text.
     */
    public interface AuthPresenterListener {
        void onRequestSuccess(String msg);

        void onRequestFailed(String msg);
    }
}
