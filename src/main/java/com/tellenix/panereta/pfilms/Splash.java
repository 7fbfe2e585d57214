/*
 * Splash screen that plays a ring frame animation over one of six random backgrounds, shows
 * version text and a greeting read from the Ajustes preferences, then opens Base and finishes
 * after four seconds. A tap on the ring plays a short sound from a one-stream SoundPool and
 * switches to a second frame animation. The launch runs from a Timer, which onDestroy cancels.
 */
package com.tellenix.panereta.pfilms;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellenix.panereta.pfilms.notificacions.Notificacion;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {

	/**
	 * Delay in milliseconds before Base is launched.
	 */
	private static final long TIEMPO = 4000;
	private static final Integer[] mImageIds = { R.drawable.bg_splash1,
			R.drawable.bg_splash2, R.drawable.bg_splash3, R.drawable.bg_splash4,
			R.drawable.bg_splash5, R.drawable.bg_splash6 };
	ImageView imganillo;
	AnimationDrawable animacionSplash;

	MediaPlayer mp;
	SharedPreferences prefs;
	public static final String PREFS_NAME = "Ajustes";
	SoundPool sp;
	int soundId = 0;
	Timer timer;
	Random rand = new Random();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Borrar Notificacion
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Clears the notification posted under Notificacion.NOTIFY_ID.
		nm.cancel(Notificacion.NOTIFY_ID);

		// ////// SharedPreferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// This replaces the default preferences, so the greeting below is read from the Ajustes
		// file.
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		// Soundpool para el sonido del imganillo
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundId = sp.load(this, R.raw.ting, 1);

		// ---------------------------------
		setContentView(R.layout.splash);
		imganillo = (ImageView) findViewById(R.id.img_splash);
		imganillo.setBackgroundResource(R.drawable.frame_anillo);
		animacionSplash = (AnimationDrawable) imganillo.getBackground();
		imganillo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Plays at full volume on both channels, with no loop and at normal rate.
				sp.play(soundId, 1, 1, 0, 0, 1);
				imganillo.setBackgroundResource(R.drawable.frame_anillo2);
				animacionSplash = (AnimationDrawable) imganillo.getBackground();
				imganillo.post(new Runnable() {
					public void run() {
						animacionSplash.start();
					}
				});

			}
		});
		// The start is posted so that it runs once the view is attached; starting an
		// AnimationDrawable directly in onCreate may not animate it.
		imganillo.post(new Runnable() {
			public void run() {
				animacionSplash.start();
			}
		});

		// ----------------------------

		// este timer indica el tiempo que durara el splash
		TimerTask task = new TimerTask() {
			@Override
			public void run() {

				// This runs on the Timer's own thread, not on the main thread.
				Intent intent = new Intent().setClass(Splash.this, Base.class);
				startActivity(intent);
				finish();
			}
		};
		// Si se sale del splash antes de TIEMPO, onDestroy cancela el timer y no se abre Base
		timer = new Timer();
		timer.schedule(task, TIEMPO);

		TextView txtsplash1 = (TextView) findViewById(R.id.txtsplash1);
		Typeface tf1 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Medium.ttf");
		txtsplash1.setTypeface(tf1);

		TextView txtsplash2 = (TextView) findViewById(R.id.txtsplash2);
		Typeface tf2 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Thin.ttf");
		txtsplash2.setTypeface(tf2);

		TextView txtsplash3 = (TextView) findViewById(R.id.txtsplash3);
		// The version shown is fixed text and is not read from the package.
		String strversion = "2.5";
		String versManual = "v." + strversion;
		txtsplash3.setText(versManual);
		Typeface tf3 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		txtsplash3.setTypeface(tf3);

		TextView saludo = (TextView) findViewById(R.id.saludo);
		String strsaludo = prefs.getString("saludo", "Uep, Com anam?");
		saludo.setText(strsaludo);
		Typeface tf4 = Typeface.createFromAsset(getAssets(), "fonts/hand.ttf");
		saludo.setTypeface(tf4);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every onStart, so a new background is picked each time the screen becomes
		// visible again.
		cambioImagen();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		sp.release();
	}

	public void cambioImagen() {
		// Generar Numeros aleatorios
		int rnd = rand.nextInt(6);
		View vista = findViewById(R.id.fondo_splash);
		vista.setBackgroundResource(mImageIds[rnd]);

	}

}
