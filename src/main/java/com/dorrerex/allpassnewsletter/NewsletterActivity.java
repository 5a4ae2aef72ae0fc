/*
 * Shows an email field with Later and Subscribe buttons and returns the outcome to the activity
 * that started it as a result code. Later finishes at once with RESULT_CANCELED. Subscribe checks
 * the input, passes the address and the newsletter_ids resource to a new Newsletters instance, and
 * waits for its listener. Every path ends in setResultAndFinish, so the caller receives RESULT_OK,
 * Constants.RESULT_API_DENIED or Constants.RESULT_API_ERROR. Accepted subscriptions are also
 * logged as a Firebase Analytics event.
 */
package com.dorrerex.allpassnewsletter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

public class NewsletterActivity extends Activity {
	private Context mContext;
	private EditText mEmail;
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allpassnewsletter);
		
		mContext = this;
		mEmail = findViewById(R.id.newsletter_email_editText);
		Button mLaterButton = findViewById(R.id.newsletter_later_button);
		mLaterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResultAndFinish(false, RESULT_CANCELED);
			}
		});
		
		Button mSubscribeButton = findViewById(R.id.newsletter_subscribe_button);
		mSubscribeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				subscribeNewsletter();
			}
		});
	}
	
	
	// ----------------------------------------------------------------------------
	
	private void subscribeNewsletter() {
		// Only emptiness is checked, so any non-empty text is sent as typed. An empty field shows
		// a toast and leaves the screen open for another try.
		if (mEmail.getText().toString().isEmpty()) {
			Toast.makeText(mContext, getString(R.string.newsletter_email_error), Toast.LENGTH_LONG).show();
		} else if(getString(R.string.newsletter_ids).isEmpty()) {
			// Reached when the newsletter_ids resource is empty; no request is built and the
			// screen stays open.
			Toast.makeText(mContext, getString(R.string.newsletter_ids_error), Toast.LENGTH_LONG).show();
		} else {
			INewsletters mNewsletters = new Newsletters();
			mNewsletters.subscribeToNewsletter(mContext, mEmail.getText().toString(), getString(R.string.newsletter_ids), new NewsletterListener() {
				@Override
				public void onResponse(boolean status, int resultCode) {
					// finish() only schedules the teardown, so the analytics block below still
					// runs after the result is set.
					setResultAndFinish(status, resultCode);

					/* Firebase Analytics code: only an accepted subscription is counted */
					if (status) {
						mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
						Bundle bundle = new Bundle();
						bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Newsletter_subscription");
						bundle.putLong(FirebaseAnalytics.Param.VALUE, 1L);
						mFirebaseAnalytics.logEvent("Newsletter_subscription", bundle);
					}
				}

				@Override
				public void onError(int resultCode) {
					setResultAndFinish(false, resultCode);
				}
			});
		}
	}
	
	
	// ----------------------------------------------------------------------------
	
	private void setResultAndFinish(boolean result, int resultCode) {
		// Only a successful result attaches an Intent, so the caller gets non-null data only with
		// RESULT_OK; denial and error codes arrive with no data.
		Intent data = new Intent();

		if (result) {
			setResult(resultCode, data);
		} else {
			setResult(resultCode);
		}
		
		finish();		
	}	
}
