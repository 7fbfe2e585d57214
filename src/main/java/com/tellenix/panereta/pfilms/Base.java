/*
 * Runs the home screen, which is a three-page ViewPager. Some page buttons play raw sound clips
 * through one shared MediaPlayer; others open other screens with an entry animation picked in
 * preferences. Three indicator buttons under the pager show the current page. Their drawable set
 * comes from the "iconos" preference: onResume paints them first, and btnAction repaints them on
 * every page change. onResume also reapplies the toolbar colour and the notification icon, so
 * changes made in Preferencias show on return.
 */
package com.tellenix.panereta.pfilms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Random;

public class Base extends AppCompatActivity {

	/**
	 * The one player shared by every sound button on every page. It is null when nothing is
	 * loaded, and the adapter's stopPlaying stops and releases it before a new clip replaces it.
	 */
	MediaPlayer mp;
	/**
	 * Name of a separate preferences file, read only by the notification dialog; every other
	 * setting is read from the default shared preferences.
	 */
	public static final String PREFS_NAME = "Ajustes";
	SharedPreferences.Editor editor;
	private vpAdapter miAdapter;
	ViewPager vp;
	/**
	 * Pool created in onCreate with a single stream; so holds the sample id that load returns, and
	 * the pool is released in onDestroy.
	 */
	SoundPool sp;
	int so = 0;
	Toolbar toolbar;
	TextView tituloToolbar;
	ActionBar actionBar;

	/**
	 * The page indicators under the pager: btn1, btn2 and btn3 stand for pages 0, 1 and 2. Locals
	 * with the same names inside instantiateItem shadow these fields.
	 */
	public Button btn1, btn2, btn3;
	/**
	 * Default shared preferences, assigned in onCreate before onResume first reads it; Barra and
	 * icono_notificacion reassign it to the same default file.
	 */
	SharedPreferences prefs;

	/**
	 * Picks which clip the kitchen button on page 1 plays.
	 */
	Random rnd = new Random();
	// putejant sons aleatoris
	int sons[] = {
			R.raw.pamboli, R.raw.vermut, R.raw.fresca, R.raw.calamars};

	/**
	 * Builds the screen once: preferences, sound pool, indicator buttons and pager. Indicator
	 * painting is left to onResume, which always follows.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		// Must be set here because onResume, which runs next, reads "iconos" through this field.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		AppRater.app_launched(this);

		// Arguments are max streams 1, the music stream and source quality 0.
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		so = sp.load(this, R.raw.btnsound,1);

		// ### BUTTONS
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);

		// ### VIEWPAGER
		vp = (ViewPager) findViewById(R.id.viewpager);
		// The adapter inflates each page lazily in instantiateItem rather than all three here.
		miAdapter = new vpAdapter();
		vp.setAdapter(miAdapter);
		// The page-change listener is only attached afterwards in setTab, so the indicators are
		// first painted by onResume.
		vp.setCurrentItem(0);
		setTab();
	}

	/**
	 * Runs after onCreate and again on every return from another screen, which is how changed
	 * settings reach the toolbar, the notification icon and the indicators.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Barra();
		icono_notificacion();

		// "iconos" picks the indicator shape set: "1" to "4". Any other value leaves the indicator
		// backgrounds as they already were. These methods highlight btn1, and btnAction then marks
		// the page that is shown, which may be another one on return from a screen.
		String indicadores = prefs.getString("iconos", "1");

		if (indicadores.equals("1")) {
			initButton();
		} else if (indicadores.equals("2")) {
			ind_cuadro();
		} else if (indicadores.equals("3")) {
			ind_triangul();
		} else if (indicadores.equals("4")) {
			ind_anell();
		}
		// Repaints for the page actually shown, e.g. on page 2 with "iconos" = "3": btn3 gets t2
		// and btn1 and btn2 get t1.
		btnAction(vp.getCurrentItem());
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Stops and releases any playing clip through the adapter, then the sound pool; neither may be
	 * used after this.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		miAdapter.stopPlaying();
		sp.release();
	}

	/**
	 * Back pages leftwards before leaving: from page 2 the first press shows page 1, the second
	 * page 0, and only the third runs the default action.
	 */
	@Override
	public void onBackPressed() {
		if (vp.getCurrentItem() == 0) {
			super.onBackPressed();
		} else {
			vp.setCurrentItem(vp.getCurrentItem()-1);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.inicio, menu);
		return true;
	}

	/**
	 * Only the settings item is handled here; it opens Preferencias sliding in with izda_in while
	 * this screen stays put with no_cambiar. Every other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.ajustes:
				Intent i = new Intent(Base.this, Preferencias.class);
				startActivity(i);
				overridePendingTransition(R.anim.izda_in, R.anim.no_cambiar);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Of the three callbacks, only onPageSelected does anything; scrolling progress and state
	 * changes are ignored.
	 */
	private void setTab() {
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				btnAction(i);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}
	/**
	 * Gives the selected page's indicator the "2" drawable of the chosen set and the other two the
	 * "1" drawable. "iconos" is read again on each call, so a changed setting applies at the next
	 * page change. A page outside 0–2, or an unknown set value, leaves all backgrounds unchanged.
	 */
	private void btnAction(int i) {
		switch (i) {
			case 0:
				String indicadores = prefs.getString("iconos","1");
				if(indicadores.equals("1")){
					btn1.setBackgroundResource(R.drawable.p2);
					btn2.setBackgroundResource(R.drawable.p1);
					btn3.setBackgroundResource(R.drawable.p1);
				} else if(indicadores.equals("2")){
					btn1.setBackgroundResource(R.drawable.c2);
					btn2.setBackgroundResource(R.drawable.c1);
					btn3.setBackgroundResource(R.drawable.c1);
				} else if(indicadores.equals("3")){
					btn1.setBackgroundResource(R.drawable.t2);
					btn2.setBackgroundResource(R.drawable.t1);
					btn3.setBackgroundResource(R.drawable.t1);
				} else if(indicadores.equals("4")){
					btn1.setBackgroundResource(R.drawable.a2);
					btn2.setBackgroundResource(R.drawable.a1);
					btn3.setBackgroundResource(R.drawable.a1);
				}
				break;
			case 1:
				String indicadores2 = prefs.getString("iconos","1");
				if(indicadores2.equals("1")){
					btn1.setBackgroundResource(R.drawable.p1);
					btn2.setBackgroundResource(R.drawable.p2);
					btn3.setBackgroundResource(R.drawable.p1);
				} else if(indicadores2.equals("2")){
					btn1.setBackgroundResource(R.drawable.c1);
					btn2.setBackgroundResource(R.drawable.c2);
					btn3.setBackgroundResource(R.drawable.c1);
				} else if(indicadores2.equals("3")){
					btn1.setBackgroundResource(R.drawable.t1);
					btn2.setBackgroundResource(R.drawable.t2);
					btn3.setBackgroundResource(R.drawable.t1);
				} else if(indicadores2.equals("4")){
					btn1.setBackgroundResource(R.drawable.a1);
					btn2.setBackgroundResource(R.drawable.a2);
					btn3.setBackgroundResource(R.drawable.a1);
				}
				break;
			case 2:
				String indicadores3 = prefs.getString("iconos","1");
				if(indicadores3.equals("1")){
					btn1.setBackgroundResource(R.drawable.p1);
					btn2.setBackgroundResource(R.drawable.p1);
					btn3.setBackgroundResource(R.drawable.p2);
				} else if(indicadores3.equals("2")){
					btn1.setBackgroundResource(R.drawable.c1);
					btn2.setBackgroundResource(R.drawable.c1);
					btn3.setBackgroundResource(R.drawable.c2);
				} else if(indicadores3.equals("3")){
					btn1.setBackgroundResource(R.drawable.t1);
					btn2.setBackgroundResource(R.drawable.t1);
					btn3.setBackgroundResource(R.drawable.t2);
				} else if(indicadores3.equals("4")){
					btn1.setBackgroundResource(R.drawable.a1);
					btn2.setBackgroundResource(R.drawable.a1);
					btn3.setBackgroundResource(R.drawable.a2);
				}
				break;
		}
	}
	/**
	 * Serves a fixed three pages. Each page's root view is also its key object, which is why
	 * isViewFromObject compares by identity and destroyItem removes the object itself. saveState
	 * returns null, so the adapter keeps no state across restarts.
	 */
	private class vpAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The key is the view returned by instantiateItem, so each page layout's root must be
			// a LinearLayout or this cast throws ClassCastException.
			container.removeView((LinearLayout) object);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(ViewGroup container) {
			super.startUpdate(container);
		}

		/**
		 * Inflates the layout for the position, wires its buttons, adds it to the container and
		 * returns it as the key. ViewPager destroys pages that move out of its offscreen range and
		 * calls this again, so listeners are attached afresh each time a page is rebuilt.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = null;
			switch (position) {
				case 0:
					view = inflater.inflate(R.layout.inicio, null);

					//BUTTONS
					Button btburro =(Button)view.findViewById(R.id.btburro);
					Button bttimbre =(Button)view.findViewById(R.id.bttimbre);
					Button btgallina =(Button)view.findViewById(R.id.btgallina);
					Button btcampera =(Button)view.findViewById(R.id.btcampera);

					// These are buttons inside the inicio layout, not the indicator fields of the
					// same names.
					Button btn1 =(Button)view.findViewById(R.id.button1);
					Button btn2 =(Button)view.findViewById(R.id.button2);
					Button btn3 =(Button)view.findViewById(R.id.button3);
					Button btn4 =(Button)view.findViewById(R.id.button4);
					Button btn6 =(Button)view.findViewById(R.id.button6);
					//Button burro
					btburro.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Stopping first means a tap during a clip cuts it off instead of
							// overlapping; each sound button follows this same stop-create-start
							// order.
							stopPlaying();
							// create returns an already prepared player, so start can follow at
							// once without prepare.
							mp = MediaPlayer.create(Base.this, R.raw.burro);
							mp.start();
						}
					});

					//Button timbre
					bttimbre.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							stopPlaying();
							mp = MediaPlayer.create(Base.this, R.raw.timbre);
							mp.start();
						}
					});

					//Button gallina
					btgallina.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							stopPlaying();
							mp = MediaPlayer.create(Base.this, R.raw.gallina);
							mp.start();
						}
					});

					//Button campera
					btcampera.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							stopPlaying();
							mp = MediaPlayer.create(Base.this, R.raw.campera);
							mp.start();
						}
					});

					//Button Panereta
					btn1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Base.this, Scd_panereta.class);
							startActivity(intent);
							// Called right after startActivity so the chosen animation applies to
							// the screen just launched.
							Transicion();
						}
					});

					//Button 2 Caires
					btn2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Base.this, Dos_caires.class);
							startActivity(intent);
							Transicion();
						}
					});

					//Button Sopa
					btn3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Base.this, Sopa.class);
							startActivity(intent);
							Transicion();
						}
					});

					//Button Serveri
					btn4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Base.this, Serveri.class);
							startActivity(intent);
							Transicion();
						}
					});

					//Button DVD
					btn6.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Base.this, Dvd.class);
							startActivity(intent);
							Transicion();
						}
					});

					break;

				case 1:
					view = inflater.inflate(R.layout.inicio2, null);
					
					//BUTTONS
					Button btbarra =(Button)view.findViewById(R.id.btbarra);
					Button btrebost =(Button)view.findViewById(R.id.btrebost);
					Button btcuina =(Button)view.findViewById(R.id.btcuina);
					
					Button btn8 =(Button)view.findViewById(R.id.button8); //extres
					Button btn7 =(Button)view.findViewById(R.id.button7); //azar
					Button btn5 =(Button)view.findViewById(R.id.button5); //noticias

					//Button barra
					btbarra.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							stopPlaying();
							mp = MediaPlayer.create(Base.this, R.raw.toctoc);
							mp.start();
						}
					});

					//Button rebost
					btrebost.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							stopPlaying();
							mp = MediaPlayer.create(Base.this, R.raw.rebost);
							mp.start();
						}
					});

					//Buttons cuina
					btcuina.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							stopPlaying();
							// nextInt gives 0 to sons.length − 1, here 0–3; for example, 2 selects
							// the third clip, R.raw.fresca.
							int idx = rnd.nextInt(sons.length);
							mp = MediaPlayer.create(Base.this, sons[idx]);
							mp.start();
						}
					});

					//Button Noticias
					btn5.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Base.this, Novetats.class);
							startActivity(intent);
							Transicion();
						}
					});

					//Button Extres
					btn8.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Base.this, Extres.class);
							startActivity(intent);
							Transicion();
						}
					});

					//Button azar
					btn7.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Base.this, Aleatorio.class);
							startActivity(intent);
							Transicion();
						}
					});

					break;

				case 2:
					view = inflater.inflate(R.layout.inicio3, null);
					
					Button btnf =(Button)view.findViewById(R.id.button_fav);
					
					//Button nfavoritos
					btnf.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Base.this, Favoritos.class);
							startActivity(intent);
							Transicion();
						}
					});
					break;
			}
				// The page must be in the container before the pager receives its key; index 0
				// puts it first among the container's children.
				container.addView(view,0);
			return view;
		}

		/**
		 * Lives in the adapter but works on the activity's mp field. The null check lets it run
		 * when nothing has played, as from onDestroy, and nulling mp keeps a later call from
		 * touching a released player.
		 */
		protected void stopPlaying() {
			if (mp != null) {
				mp.stop();
				mp.release();
				mp = null;
			}
		}
	}
	/**
	 * Paints the "p" set with page 0 highlighted, whatever page is shown; onResume calls btnAction
	 * afterwards to correct it. The buttons are looked up again by the same ids used in onCreate.
	 */
	private void initButton() {
		btn1 = (Button) findViewById(R.id.btn1);
		btn1.setBackgroundResource(R.drawable.p2);

		btn2 = (Button) findViewById(R.id.btn2);
		btn2.setBackgroundResource(R.drawable.p1);

		btn3 = (Button) findViewById(R.id.btn3);
		btn3.setBackgroundResource(R.drawable.p1);
	}
	/**
	 * Same as initButton for the "c" drawables, chosen when "iconos" is "2".
	 */
	private void ind_cuadro() {
		btn1 = (Button) findViewById(R.id.btn1);
		btn1.setBackgroundResource(R.drawable.c2);

		btn2 = (Button) findViewById(R.id.btn2);
		btn2.setBackgroundResource(R.drawable.c1);

		btn3 = (Button) findViewById(R.id.btn3);
		btn3.setBackgroundResource(R.drawable.c1);
	}
	/**
	 * Same as initButton for the "t" drawables, chosen when "iconos" is "3".
	 */
	private void ind_triangul() {
		btn1 = (Button) findViewById(R.id.btn1);
		btn1.setBackgroundResource(R.drawable.t2);

		btn2 = (Button) findViewById(R.id.btn2);
		btn2.setBackgroundResource(R.drawable.t1);

		btn3 = (Button) findViewById(R.id.btn3);
		btn3.setBackgroundResource(R.drawable.t1);
	}
	/**
	 * Same as initButton for the "a" drawables, chosen when "iconos" is "4".
	 */
	private void ind_anell() {
		btn1 = (Button) findViewById(R.id.btn1);
		btn1.setBackgroundResource(R.drawable.a2);

		btn2 = (Button) findViewById(R.id.btn2);
		btn2.setBackgroundResource(R.drawable.a1);

		btn3 = (Button) findViewById(R.id.btn3);
		btn3.setBackgroundResource(R.drawable.a1);
	}

	/**
	 * Makes the toolbar the action bar and clears its title. It then colours the toolbar and
	 * status bar from the "colors" preference, where "1" to "8" each pair a toolbar colour with a
	 * status-bar colour. Any other value leaves both as they were.
	 */
	public void Barra(){
		toolbar = (Toolbar)findViewById(R.id.toolbar);
		tituloToolbar = (TextView)findViewById(R.id.toolbar_title);

			setSupportActionBar(toolbar);
			if (getSupportActionBar() != null) {
				getSupportActionBar().setTitle(null);
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String colors = prefs.getString("colors", "1");

		if(colors.equals("1")) {
			toolbar.setBackgroundResource(R.color.bar_negro);
			// setStatusBarColor exists only from API 21, so older devices get the toolbar colour
			// alone.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_negro));
			}
		} else if(colors.equals("2")) {
			toolbar.setBackgroundResource(R.color.bar_azul);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_azul));
			}
		} else if(colors.equals("3")) {
			toolbar.setBackgroundResource(R.color.bar_marron);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_marron));
			}
		} else if(colors.equals("4")) {
			toolbar.setBackgroundResource(R.color.bar_rojo);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_rojo));
			}
		} else if(colors.equals("5")) {
			toolbar.setBackgroundResource(R.color.bar_verde);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde));
			}
		} else if(colors.equals("6")) {
			toolbar.setBackgroundResource(R.color.bar_verde_oscuro);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde_oscuro));
			}
		} else if(colors.equals("7")) {
			toolbar.setBackgroundResource(R.color.grisblavos);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_grisblavos));
			}
		} else if(colors.equals("8")) {
			toolbar.setBackgroundResource(R.color.groc);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_groc));
			}
		}
	}
	/**
	 * Picks the entry animation for a screen just started, from the "transicio" preference ("1"
	 * fade, "2" slide up, "3" and "4" side slides), while this screen stays still with no_cambiar.
	 * An unknown value keeps the system default. It only takes effect right after startActivity.
	 */
	public void Transicion() {
		//TRANSICION DE ENTRADA EN FUNCIÓN DE AJUSTES
		String transpref = prefs.getString("transicio", "1");

		if(transpref.equals("1")){
			overridePendingTransition(R.anim.fade_in, R.anim.no_cambiar);
		} else if(transpref.equals("2")){
			overridePendingTransition(R.anim.slide_up, R.anim.no_cambiar);
		} else if(transpref.equals("3")){
			overridePendingTransition(R.anim.izda_in, R.anim.no_cambiar);
		} else if(transpref.equals("4")){
			overridePendingTransition(R.anim.right_in, R.anim.no_cambiar);
		}
	}
	/**
	 * Shows the notification icon only when the "noti" switch is on. A tap opens a bottom sheet
	 * that states the reminder schedule, read from the "Ajustes" file; Utils supplies the defaults
	 * when a key is missing.
	 */
	public void icono_notificacion(){
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean noti = prefs.getBoolean("noti", false);
		ImageView notificacion = (ImageView)findViewById(R.id.notificacion_icon);

		// The two branches cover both boolean values, so the icon always ends up either VISIBLE or
		// GONE.
		if(noti){
			notificacion.setVisibility(View.VISIBLE);
		} else if(!noti){
			notificacion.setVisibility(View.GONE);
		}

		notificacion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inflate
				final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(Base.this, R.style.BottomSheetDialogTheme);
				View sheetView = getLayoutInflater().inflate(R.layout.bottom_dialog, null);
				TextView descripcion = (TextView)sheetView.findViewById(R.id.bottom_descripcion);
				// The "Ajustes" file is read through a local, so the prefs field that btnAction and
				// Transicion read stays on the default preferences.
				SharedPreferences ajustes = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

				String dias = ajustes.getString("diasSemana", Utils.diaDefecto);
				String hora = ajustes.getString("setHora", Utils.horaNoti);
				String minuto = ajustes.getString("setMin", Utils.minNoti);

				// matches tests the whole string, so only a one-digit minute is padded: hour "9"
				// with minute "5" reads "9:05h", while minute "30" reads "9:30h".
				if(minuto.matches("[0-9]{1}")) {
					descripcion.setText("Tots els" + dias + " t'aferrarem una frase pel front a les " + hora + ":0" + minuto + "h, aixi faras dues rialles.");
				}else {
					descripcion.setText("Tots els" + dias + " t'aferrarem una frase pel front a les " + hora + ":" + minuto + "h, aixi faras dues rialles.");
				}

				// Set Content
				mBottomSheetDialog.setContentView(sheetView);
				mBottomSheetDialog.show();

			}
		});
	}
}
