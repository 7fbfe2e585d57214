/*
 * Shows one list of character names and phrases. Tapping a row plays its clip and tints the row
 * red until playback ends. A row checkbox adds or removes the phrase in the favourites database,
 * and a long press offers sharing the clip or setting it as a notification, ringtone or alarm
 * sound. List positions index the Sonidos arrays nomsopa, frasesopa and sonidos_sopa in parallel,
 * so one position selects the same entry in each. The single MediaPlayer field mp is shared by row
 * taps, checkbox sounds and the share action, and stopPlaying runs before each new player is
 * created. The DbManager is opened in onResume and closed in onPause, and the toolbar, status bar,
 * list animation and exit transition are chosen from string codes in the default shared
 * preferences.
 */
package com.tellenix.panereta.pfilms;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.tellenix.panereta.pfilms.db.DbManager;

public class Sopa extends AppCompatActivity {

	private AdView adView;
	ListView list;
	ArrayAdapter<String> adapter;
	/**
	 * Only one clip plays at a time, because stopPlaying stops, releases and nulls this player
	 * before every MediaPlayer.create in this class.
	 */
	MediaPlayer mp;
	SharedPreferences prefs;
	DbManager manager;
	/**
	 * These hold the name and phrase views of the row tapped last, so stopPlaying can set them
	 * back to the brown colours when another clip starts.
	 */
	TextView previousView;
	TextView prevfrase = null;
	TextView titulo3;
	Toolbar toolbar;
	TextView tituloToolbar;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sopa);
		previousView = null;
		// This must be set before Barra_top and Barra run, because both read the colors preference
		// from it.
		prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		manager = new DbManager(this);
		Barra_top();
		Barra();
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// The adapter's items are the frasesopa strings, while nomsopa holds string resource ids
		// that are resolved into names when each row is bound.
		adapter = new AdapterSopa(this, com.tellenix.panereta.pfilms.Sonidos.nomsopa,
				com.tellenix.panereta.pfilms.Sonidos.frasesopa);
		list = (ListView) findViewById(R.id.listasopa);

		list.setAdapter(this.adapter);
		list.setTextFilterEnabled(true);

		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long arg3) {
				// This releases the previous clip and resets the previously highlighted row before
				// the tapped row takes over.
				stopPlaying();
				mp = MediaPlayer.create(Sopa.this,
						com.tellenix.panereta.pfilms.Sonidos.sonidos_sopa[position]);
				mp.start();

				final TextView tvnom = ((TextView) view.findViewById(R.id.personaje));
				final TextView tvfrase = ((TextView) view.findViewById(R.id.frase));
				tvnom.setTextColor(getResources().getColor(R.color.rojo));
				tvfrase.setTextColor(getResources().getColor(R.color.rojo));
				previousView = tvnom;
				prevfrase = tvfrase;
				// The listener restores only this row's colours when its own clip ends; if another
				// row is tapped first, stopPlaying resets the colours instead.
				mp.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						tvnom.setTextColor(getResources().getColor(R.color.marron));
						tvfrase.setTextColor(getResources().getColor(R.color.marron_flojo));

					}
				});
			}
		});
		// Long presses on rows open the menu built in onCreateContextMenu.
		registerForContextMenu(list);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Code 1, the default, leaves the list unanimated, and so does any unknown value; codes 2
		// to 5 each pick one layout animation.
		String prefAnim = prefs.getString("animacions", "1");
		if (prefAnim.equals("1")) {
			// Nada
		}
		if (prefAnim.equals("2")) {
			LayoutAnimationController controller = AnimationUtils
					.loadLayoutAnimation(this, R.anim.fade_in_layout);
			list.setLayoutAnimation(controller);
		}
		if (prefAnim.equals("3")) {
			LayoutAnimationController controller = AnimationUtils
					.loadLayoutAnimation(this, R.anim.left_in_layout);
			list.setLayoutAnimation(controller);
		}
		if (prefAnim.equals("4")) {
			LayoutAnimationController controller = AnimationUtils
					.loadLayoutAnimation(this, R.anim.right_in_layout);
			list.setLayoutAnimation(controller);
		}
		if (prefAnim.equals("5")) {
			LayoutAnimationController controller = AnimationUtils
					.loadLayoutAnimation(this, R.anim.slide_bottom_layout);
			list.setLayoutAnimation(controller);
		}
		this.titulo3 = (TextView) findViewById(R.id.titulo3);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/aniron.ttf");
		titulo3.setTypeface(tf);

		// publi binds the banner after setContentView so that findViewById can find the AdView.
		publi();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		// The toolbar's up arrow closes the screen through the same path as Back.
		case android.R.id.home:
			// Home es Back!!
			cerrar();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		// This runs the shared close path so that the exit transition and the contador call also
		// happen on Back.
		cerrar();

	}

	private void stopPlaying() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
		// Both views are set together on every tap, so this check only skips the reset before the
		// first tap.
		if (previousView != null && prevfrase != null) {
			previousView.setTextColor(getResources().getColor(R.color.marron));
			prevfrase.setTextColor(getResources().getColor(R.color.marron_flojo));
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// The database is opened here and closed in onPause, so the adapter's favourite lookups
		// and writes happen only while the screen is in front.
		manager.open();

	}

	@Override
	public void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
		manager.close();

	}

	protected void onDestroy() {
		// Any playing clip is released before the activity goes away.
		stopPlaying();
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	public void publi() {
		this.adView = (AdView) findViewById(R.id.adView);
		Utils.publi(adView);
	}

	/**
	 * Binds each row to the name, phrase and favourite state at the same index, and wires the
	 * row's checkbox to insert or delete that favourite.
	 */
	public class AdapterSopa extends ArrayAdapter<String> {

		private Context context;

		CheckBox cb;
		private int[] nomsopa;
		private String[] frasesopa;

		public AdapterSopa(Context context, int[] nomb, String[] frase) {
			super(context, R.layout.adapter_doble_cb, frase);

			this.nomsopa = nomb;
			this.frasesopa = frase;
			this.context = context;
		}

		@Override
		public int getViewTypeCount() {
			// Each position gets its own view type, so a recycled row view is only handed back to
			// the position it was made for, for example row 3's view never goes to row 7.
			return getCount();
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder holder = null;

			// A row view is inflated once and its child lookups are cached in a ViewHolder tag,
			// which later calls reuse.
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.adapter_doble_cb, null);
				holder = new ViewHolder();

				holder.nom = (TextView) view.findViewById(R.id.personaje);

				holder.frase = (TextView) view.findViewById(R.id.frase);
				holder.cb = (CheckBox) view.findViewById(R.id.img_fav);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Annadir valores a la linea del listview
			holder.nom.setText(nomsopa[position]);
			holder.frase.setText(frasesopa[position]);

			String patron = com.tellenix.panereta.pfilms.Sonidos.frasesopa[position];
			// The box is ticked only when Existe returns a string equal to the phrase itself; any
			// other result, null included, leaves it unticked.
			String Frase = manager.Existe(patron);

			if (patron.equals(Frase)) {
				holder.cb.setChecked(true);
			} else {
				holder.cb.setChecked(false);
			}

			// The listener captures this position, so a toggle always acts on the entry bound
			// here.
			holder.cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					stopPlaying();
					String message = getResources().getString(
							com.tellenix.panereta.pfilms.Sonidos.nomsopa[position]);
					if (isChecked) {
						String Nomb = getResources().getString(
								com.tellenix.panereta.pfilms.Sonidos.nomsopa[position]);
						String Frase = com.tellenix.panereta.pfilms.Sonidos.frasesopa[position];
						// The screen title is stored with the favourite, along with the name, the
						// phrase and the sound name.
						String tit = titulo3.getText().toString();
						String son = getResources().getString(
								com.tellenix.panereta.pfilms.Sonidos.sonidos_sopa[position]);
						// The raw resource path is reduced to a bare file name by taking the last
						// path segment and keeping the text before its first dot, so
						// res/raw/abc.mp3 gives abc.
						String[] sonido_el = son.split("/");
						String seg[] = sonido_el[sonido_el.length - 1].split("\\.");
						son = seg[0];
						manager.insertarFavorito(Nomb, Frase, tit, son);
						Utils.CridadaToast(Sopa.this,
								message + "\n" + getString(R.string.afegit_favoritos));
						Log.i("panereta", message + " Afegit a Favoritos");

						// Sonar
						stopPlaying();
						// stopPlaying runs again first, so the confirmation sound is the only
						// player left.
						mp = MediaPlayer.create(Sopa.this, com.tellenix.panereta.pfilms.Sonidos.favOn);
						mp.start();

					} else {

						// The favourite is deleted by its phrase text, the same key that decides
						// whether the box is ticked.
						manager.borrarFavoritoFrase(patron);

						// Sonar
						stopPlaying();
						mp = MediaPlayer.create(Sopa.this,
								com.tellenix.panereta.pfilms.Sonidos.favOff);
						mp.start();

						Utils.ErrorToast(Sopa.this, "OK, Borrat de favoritos");
					}

				}
			});

			return view;
		}

		private class ViewHolder {
			TextView nom, frase;
			CheckBox cb;
		}
	}

	/**
	 * finish comes before Transicion because overridePendingTransition applies to the finish just
	 * requested; the clip is stopped after that.
	 */
	public void cerrar() {
		Utils.contador(this);
		finish();
		Transicion();
		stopPlaying();

	}

	public void Barra_top() {
		// Poner color a la barra de notificaciones
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			String colortop = prefs.getString("colors", "1");
			if (colortop.equals("1")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_negro));
			} else if (colortop.equals("2")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_azul));
			} else if (colortop.equals("3")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_marron));
			} else if (colortop.equals("4")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_rojo));
			} else if (colortop.equals("5")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde));
			} else if (colortop.equals("6")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde_oscuro));
			} else if (colortop.equals("7")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_grisblavos));
			} else if (colortop.equals("8")) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.top_groc));
			}
		}
	}

	/**
	 * Installs the toolbar as the action bar with an up arrow and no text title, then colours it
	 * from the same colors code that Barra_top uses.
	 */
	public void Barra() {
		// Poner toolbar mas bonita
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		tituloToolbar = (TextView) findViewById(R.id.toolbar_title);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			// Como tenemos logo en la barra no hay que poner el nombre
			getSupportActionBar().setTitle(null);
		}
		String colorbar = prefs.getString("colors", "1");

		if (colorbar.equals("1")) {
			toolbar.setBackgroundResource(R.color.bar_negro);
		} else if (colorbar.equals("2")) {
			toolbar.setBackgroundResource(R.color.bar_azul);
		} else if (colorbar.equals("3")) {
			toolbar.setBackgroundResource(R.color.bar_marron);
		} else if (colorbar.equals("4")) {
			toolbar.setBackgroundResource(R.color.bar_rojo);
		} else if (colorbar.equals("5")) {
			toolbar.setBackgroundResource(R.color.bar_verde);
		} else if (colorbar.equals("6")) {
			toolbar.setBackgroundResource(R.color.bar_verde_oscuro);
		} else if (colorbar.equals("7")) {
			toolbar.setBackgroundResource(R.color.grisblavos);
		} else if (colorbar.equals("8")) {
			toolbar.setBackgroundResource(R.color.groc);
		}
	}

	public void Transicion() {
		// Codes 1 to 4 pair the enter animation no_cambiar with an exit animation for this screen;
		// code 5 and unknown codes leave the default transition.
		String transicion = prefs.getString("transicio", "1");
		if (transicion.equals("1")) {
			overridePendingTransition(R.anim.no_cambiar, R.anim.fade_out);
		} else if (transicion.equals("2")) {
			overridePendingTransition(R.anim.no_cambiar, R.anim.slide_down);
		} else if (transicion.equals("3")) {
			overridePendingTransition(R.anim.no_cambiar, R.anim.izda_out);
		} else if (transicion.equals("4")) {
			overridePendingTransition(R.anim.no_cambiar, R.anim.dcha_out);
		} else if (transicion.equals("5")) {
			// No poner transicion
		}

	}

	// ------------------------------------- opciones click largo
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		// Every entry uses the list's view id as its item id, so onContextItemSelected tells the
		// entries apart by their titles.
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, v.getId(), 0, "Compartir");
		menu.add(1, v.getId(), 1, "Posar com a Notificacio");
		menu.add(2, v.getId(), 2, "Posar com a Cridada");
		menu.add(3, v.getId(), 3, "Posar com a Alarma");
	}

	// ------------------------------------ Menu opciones click largo
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		// The row position indexes frasesopa and sonidos_sopa.
		int index = info.position;

		// Compartir
		if (item.getTitle() == "Compartir") {
			// Sharing plays its own short sound before the clip is saved.
			stopPlaying();
			this.mp = MediaPlayer.create(this, com.tellenix.panereta.pfilms.R.raw.pam_compartir);
			mp.start();
			String Frase = com.tellenix.panereta.pfilms.Sonidos.frasesopa[index];
			// Each action shows a confirmation toast when its Utils save call returns true and an
			// error toast otherwise.
			if (com.tellenix.panereta.pfilms.Sonidos.sonidos_sopa.length > 0) {
				if (Utils.savecomp(this, com.tellenix.panereta.pfilms.Sonidos.sonidos_sopa[index])) {
					Utils.CompartirToast(this, getString(R.string.compartint) + "\n" + Frase);

				} else {
					Utils.ErrorToast(this, getString(R.string.error));
				}
			}

		}
		// Notificaciones
		else if (item.getTitle() == "Posar com a Notificacio") {
			String Frase = com.tellenix.panereta.pfilms.Sonidos.frasesopa[index];
			if (com.tellenix.panereta.pfilms.Sonidos.sonidos_sopa.length > 0) {
				if (Utils.savenot(this, com.tellenix.panereta.pfilms.Sonidos.sonidos_sopa[index])) {
					Utils.CridadaToast(this, Frase + "\n" + getString(R.string.notificacio));
				} else {
					Utils.ErrorToast(this, getString(R.string.error));
				}
			}

		}
		// Cridada
		else if (item.getTitle() == "Posar com a Cridada") {
			String Frase = com.tellenix.panereta.pfilms.Sonidos.frasesopa[index];
			if (com.tellenix.panereta.pfilms.Sonidos.sonidos_sopa.length > 0) {
				if (Utils.savering(this, com.tellenix.panereta.pfilms.Sonidos.sonidos_sopa[index])) {
					Utils.CridadaToast(this, Frase + "\n" + getString(R.string.cridada));
				} else {
					Utils.ErrorToast(this, getString(R.string.error));
				}
			}

		}
		// Alarma
		else if (item.getTitle() == "Posar com a Alarma") {
			String Frase = com.tellenix.panereta.pfilms.Sonidos.frasesopa[index];
			if (com.tellenix.panereta.pfilms.Sonidos.sonidos_sopa.length > 0) {
				if (Utils.savealarm(this, com.tellenix.panereta.pfilms.Sonidos.sonidos_sopa[index])) {
					Utils.CridadaToast(this, Frase + "\n" + getString(R.string.alarma));
				} else {
					Utils.ErrorToast(this, getString(R.string.error));
				}
			}

		} else {
			// Items that match none of the titles go back to the framework unhandled.
			return false;
		}
		return true;

	}

}
