/*
 * Counts app launches in the private "rate_app" preferences and, from the fourth launch once a day
 * has passed since the first, shows a dialog asking for a rating. app_launched updates the count
 * and first-launch time through one editor, passes that editor to showRateDialog and commits it
 * after the dialog is shown. The dialog's buttons reuse that editor later. Accepting or refusing
 * sets "dontshowagain", which makes app_launched return at once on every later launch, while
 * postponing clears the file so counting restarts.
 */
package com.tellenix.panereta.pfilms;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AppRater {
	
	private final static String APP_TITLE = "Panereta Films";
	private final static String APP_PACKAGE_NAME = "com.tellenix.panereta.pfilms";
	/**
	 * Days to wait after the first launch, and the minimum launch count, before the prompt
	 * appears.
	 */
	private final static int DIAS_PASADOS = 1;
	private final static int ABRIR_APP = 4;

	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) { return ; }
		
		SharedPreferences.Editor editor = prefs.edit();
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		
		editor.putLong("launch_count", launch_count);
		Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
		
		// A stored 0 means no first launch has been recorded, so the current time starts the
		// waiting period.
		if (date_firstLaunch == 0)  {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_first_launch", date_firstLaunch);
		}
		
		if (launch_count >= ABRIR_APP) {
			// With DIAS_PASADOS 1 the delay is 86,400,000 ms: a first launch at time T and a
			// fourth launch at T plus 25 hours shows the dialog, at T plus 2 hours it does not,
			// and every later launch checks again.
			if (System.currentTimeMillis() >= date_firstLaunch + (DIAS_PASADOS * 24 * 60 * 60 * 1000)) {
				showRateDialog(mContext, editor);
			}
		}
		// Runs whether or not the dialog was shown; Dialog.show returns at once, so this commit
		// happens before any button is pressed.
		editor.commit();
	}
	
	public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Neither back nor a tap outside closes the dialog, so it ends only through one of the
		// three buttons.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.rate_dialog);
		
		TextView titulo = (TextView) dialog.findViewById(R.id.rate_titulo);
		titulo.setText(context.getString(R.string.rate_title));
		
		TextView msg = (TextView) dialog.findViewById(R.id.rate_msg);
		msg.setText(context.getString(R.string.rate_txt));
		
		Typeface t = Typeface.createFromAsset(context.getAssets(),"fonts/aniron.ttf");
		titulo.setTypeface(t);
		
		Button si = (Button) dialog.findViewById(R.id.rat_aceptar);
		si.setBackgroundColor(Color.TRANSPARENT);
		si.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.ToastNormal(context, "Gracies pel teu suport, tendrem en compte la teva valoracio.");
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tellenix.panereta.pfilms")));
				editor.putBoolean("dontshowagain", true);
				editor.commit();
				dialog.dismiss();
			}
		});
		
		Button despues = (Button) dialog.findViewById(R.id.rat_despues);
		despues.setBackgroundColor(Color.TRANSPARENT);
		despues.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.ToastNormal(context, "Vale, ves a fer una volta i ja si eso tornes.");
				// clear removes every key in "rate_app", including the count and first-launch
				// time, so the prompt returns after another four launches and a day.
				editor.clear();
				editor.commit();
				dialog.dismiss();
			}
		});
		
		Button no = (Button) dialog.findViewById(R.id.rat_no);
		no.setBackgroundColor(Color.TRANSPARENT);
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editor != null) {
			    	editor.putBoolean("dontshowagain", true);
			        editor.commit();
			    }
				Utils.ToastNormal(context, "Gracies de totes maneres, esperam la teva valoracio a futures versions.");
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
}
