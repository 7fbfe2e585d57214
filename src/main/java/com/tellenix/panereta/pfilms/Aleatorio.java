/*
 * Plays a random sound clip each time the device is shaken, showing its title and a second image
 * until the clip ends. onCreate colours the status bar and toolbar from the "colors" preference,
 * cancels the notification with Notificacion.NOTIFY_ID and installs a shake callback on a
 * ShakeEventListener. onResume registers that listener for the accelerometer and onPause removes
 * it. The one MediaPlayer in mp is shared by the shake callback, cerrar and onDestroy, and
 * stopPlaying releases it before a new clip starts or the screen closes. Leaving by the home arrow
 * or back goes through cerrar, which applies the exit animation from the "transicio" preference.
 */
package com.tellenix.panereta.pfilms;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.tellenix.panereta.pfilms.notificacions.Notificacion;

import java.util.Random;

public class Aleatorio extends AppCompatActivity implements View.OnClickListener, SensorEventListener {

	ImageView imagen;
	Random rnd = new Random();
	/**
	 * Player for the latest clip; only stopPlaying sets it to null, so it stays non-null after a
	 * clip finishes until the next shake or close.
	 */
	MediaPlayer mp;
	TextView txt_titulos;
	private ShakeEventListener mSensorListener;
	private SensorManager mSensorManager;
	private AdView adView;
	SharedPreferences prefs;
	Toolbar toolbar;
	TextView tituloToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aleatorio);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Opening this screen dismisses the notification posted under Notificacion.NOTIFY_ID, if
		// one is showing.
		notificationManager.cancel(Notificacion.NOTIFY_ID);

		// prefs must be set before Barra_top and Barra, since both read the "colors" key from it.
		prefs= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Barra_top();
		Barra();

		imagen = (ImageView) findViewById(R.id.imagen_al);
		imagen.setBackgroundResource(R.drawable.random_img);
        txt_titulos = (TextView)findViewById(R.id.info_titulos);
        txt_titulos.setText("----------");
        
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorListener = new ShakeEventListener();

        mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
          public void onShake() {
            // Releases any clip still playing, so quick repeated shakes never leave two players
            // running at once.
            stopPlaying();
        	imagen.setBackgroundResource(R.drawable.random_img2);
        	
        	// nextInt yields 0 to length-1, and the same index picks both clip and title; with 10
        	// sounds, index 7 picks the eighth clip and the eighth title, so titulos_aleatori must
        	// be at least as long as sonidos_aleatori.
        	int nf = rnd.nextInt(Sonidos.sonidos_aleatori.length);
        	txt_titulos.setText(Sonidos.titulos_aleatori[nf]);

        	mp = MediaPlayer.create(Aleatorio.this, Sonidos.sonidos_aleatori[nf]);
            mp.start();
            // On completion the screen goes back to its idle image and dashes, but the player is
            // not released here; stopPlaying does that on the next shake or on close.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            	@Override
				public void onCompletion(MediaPlayer mp) {
					imagen.setBackgroundResource(R.drawable.random_img);
					txt_titulos.setText("----------");
	            }
            });
            
          }
        });
        
        TextView titulo = (TextView)findViewById(R.id.titulo7);
        Typeface t = Typeface.createFromAsset(getAssets(),"fonts/aniron.ttf");
        titulo.setTypeface(t);
        
        publi();
	}

	public void onClick(View src) {
		switch (src.getId()) {
			default: break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                cerrar();
                return true;
            default:
        		return super.onOptionsItemSelected(item);
        }
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		cerrar();
    }
	
	public void Transicion(){
		// Default "1" gives the fade-out; "5" or any unknown value leaves the system's default
		// exit animation.
		String transicio=prefs.getString("transicio", "1");
		if(transicio.equals("1")){
	    	overridePendingTransition(R.anim.no_cambiar, R.anim.fade_out);
		}else if(transicio.equals("2")) {
			overridePendingTransition(R.anim.no_cambiar, R.anim.slide_down);
		}else if(transicio.equals("3")) {
			overridePendingTransition(R.anim.no_cambiar, R.anim.izda_out);
		}else if(transicio.equals("4")) {
			overridePendingTransition(R.anim.no_cambiar, R.anim.dcha_out);
		}else if(transicio.equals("5")){
		}
	}
	
	/**
	 * Nulls the field after release so repeated calls from onShake, cerrar and onDestroy are
	 * no-ops.
	 */
	private void stopPlaying() {
		  if (mp != null) {
		    mp.stop();
		    mp.release();
		    mp = null;
		  }
		}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so shakes are only detected while the activity
		// is in the foreground.
		mSensorManager.registerListener(mSensorListener,
			mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
			SensorManager.SENSOR_DELAY_UI);
		
		if(adView != null){
			adView.resume();
        }
	}

	@Override
	protected void onPause() {
		mSensorManager.unregisterListener(mSensorListener);
		
		if(adView != null){
			adView.pause();
        }

	    super.onPause();
	}

	@Override
	public void onDestroy() {
		stopPlaying();
		if(adView != null){
            adView.destroy();
        }
		
		super.onDestroy();
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	/**
	 * Sensor events go to mSensorListener, not to the activity, so these callbacks stay empty.
	 */
	public void onSensorChanged(SensorEvent event) {
	}
	
	public void publi(){
		adView = (AdView)this.findViewById(R.id.adView);
		// The ad view's pause, resume and destroy calls come from the lifecycle methods, each
		// guarded against a null adView.
		Utils.publi(adView);
	}
	
	public void cerrar(){
		Utils.contador(this);
	  	finish();
	  	// overridePendingTransition only affects the exit when called right after finish, which is
	  	// why Transicion follows it.
	  	Transicion();
	  	stopPlaying();
	}
	
	public void Barra_top(){
		// Window.setStatusBarColor exists from API 21; on older devices, and for values outside
		// "1" to "8", the theme's status bar colour stays.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
			String colors=prefs.getString("colors", "1");
			if(colors.equals("1")){
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_negro));
			} else if(colors.equals("2")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_azul));
			} else if(colors.equals("3")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_marron));
			} else if(colors.equals("4")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_rojo));
			} else if(colors.equals("5")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde));
			} else if(colors.equals("6")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde_oscuro));
			} else if(colors.equals("7")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_grisblavos));
			} else if(colors.equals("8")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_groc));
			}
		}
	}
	
	public void Barra(){
		toolbar = (Toolbar) findViewById(R.id.toolbar);
	    tituloToolbar = (TextView) findViewById(R.id.toolbar_title);
	    // The toolbar becomes the action bar so clicks on android.R.id.home reach
	    // onOptionsItemSelected; its built-in title is then cleared.
	    setSupportActionBar(toolbar);
	        
	    if (getSupportActionBar() != null) {
	    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    	getSupportActionBar().setHomeButtonEnabled(true);
	    	getSupportActionBar().setTitle(null);
	    }
	        
	    // Same "colors" key as Barra_top; unmatched values keep the layout's toolbar background.
	    String colors=prefs.getString("colors", "1");
		if(colors.equals("1")){
			toolbar.setBackgroundResource(R.color.bar_negro);
		} else if(colors.equals("2")) {
			toolbar.setBackgroundResource(R.color.bar_azul);
		} else if(colors.equals("3")) {
			toolbar.setBackgroundResource(R.color.bar_marron);
		} else if(colors.equals("4")) {
			toolbar.setBackgroundResource(R.color.bar_rojo);
		} else if(colors.equals("5")) {
			toolbar.setBackgroundResource(R.color.bar_verde);
		} else if(colors.equals("6")) {
			toolbar.setBackgroundResource(R.color.bar_verde_oscuro);
		} else if(colors.equals("7")) {
			toolbar.setBackgroundResource(R.color.grisblavos);
		} else if(colors.equals("8")) {
			toolbar.setBackgroundResource(R.color.groc);
		}
	}
}
