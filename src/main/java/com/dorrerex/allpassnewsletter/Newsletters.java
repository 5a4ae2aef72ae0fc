/*
 * Posts a newsletter signup as JSON through Volley and reports the outcome to a
 * NewsletterListener. The public subscribeToNewsletter stores the Context first, because the
 * private overload, addRequestParameters and performRequest all read mContext for string
 * resources. The body carries the email, the newsletter ids and three signup fields. The request
 * adds a Basic Authorization header built from the newsletter_api_key resource. A parsed reply
 * with success true gives onResponse(true, RESULT_OK), any other reply gives onResponse(false,
 * RESULT_API_DENIED), and a Volley failure gives onError(RESULT_API_ERROR).
 */
package com.dorrerex.allpassnewsletter;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Newsletters implements INewsletters {
	private Context mContext;
	/**
	 * Set on each call. A second call on the same instance replaces it, so an earlier request that
	 * is still pending would answer the newer listener.
	 */
	private NewsletterListener mListener;
	
	
	private void subscribeToNewsletter(String email, String newsletterIds, final NewsletterListener listener) {
		this.mListener = listener;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("emailAddresses", email);
		params.put("newsletters", newsletterIds);
		
		params = addRequestParameters(params);
		performRequest(params);
	}
	
	
	private void performRequest(HashMap<String, String> bodyParams) {
		// A new request queue is created for each call and stopped once its answer is delivered.
		final RequestQueue queue = Volley.newRequestQueue(mContext);
		String url = mContext.getString(R.string.newsletters_url);
		JSONObject jsonParams = new JSONObject(bodyParams);

		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.POST, url, jsonParams,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Stopping first ends this call's queue whether or not the reply parses.
						queue.stop();
						Gson gson = new Gson();
						// A null parse result or a false success value is reported as a denial,
						// not as an error.
						RequestResponse mResponse = gson.fromJson(response.toString(), RequestResponse.class);

						if ((mResponse != null) && mResponse.success) {
							if (mListener != null) {
								mListener.onResponse(true, Activity.RESULT_OK);
							}
						} else {
							if (mListener != null) {
								mListener.onResponse(false, Constants.RESULT_API_DENIED);
							}
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				queue.stop();
				if (mListener != null) {
					mListener.onError(Constants.RESULT_API_ERROR);
				}
			}
		}) {
			@Override
			public String getBodyContentType() {
				return "application/json";
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				final String creds = mContext.getString(R.string.newsletter_api_key);
				// NO_WRAP keeps the encoded value on one line with no trailing newline, which a
				// header value cannot contain.
				final String base64EncodedCredentials =  Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Basic " + base64EncodedCredentials);
				return headers;
			}
		};
		queue.add(mJsonRequest);
	}
	
	
	private HashMap<String, String> addRequestParameters(HashMap<String, String> params) {
		// Both branches put the key, so all three signup fields are always sent, as empty strings
		// when their resource is empty.
		if (!mContext.getString(R.string.newsletter_signupUrl).isEmpty()) {
			params.put("signupUrl", mContext.getString(R.string.newsletter_signupUrl));
		} else {
			params.put("signupUrl", "");
		}
		
		if (!mContext.getString(R.string.newsletter_signupLocation).isEmpty()) {
			params.put("signupLocation", mContext.getString(R.string.newsletter_signupLocation));
		} else {
			params.put("signupLocation", "");
		}
		
		if (!mContext.getString(R.string.newsletter_signupDomain).isEmpty()) {
			params.put("signupDomain", mContext.getString(R.string.newsletter_signupDomain));
		} else {
			params.put("signupDomain", "");
		}
		
		return params;
	}
	
	
	@Override
	public void subscribeToNewsletter(Context context, String email, String newsletterIds, NewsletterListener listener) {
		this.mContext = context;
		this.subscribeToNewsletter(email, newsletterIds, listener);
	}
}
