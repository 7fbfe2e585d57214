/*
 * Lists DVD phrase clips from parallel static arrays in Sonidos, plays the matching raw sound when
 * a row is tapped and tints that row red until playback ends. One MediaPlayer field is shared by
 * the tap, context-menu and favorite-checkbox handlers, and stopPlaying releases it and recolors
 * the last tapped row before any new clip starts. A long press lets Utils share the clip or set it
 * as notification, ringtone or alarm. Favorites go through DbManager, which is opened in onResume
 * and closed in onPause. Bar colors, list animation and the closing transition come from string
 * keys in the default SharedPreferences.
 */
package com.tellenix.panereta.pfilms;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.tellenix.panereta.pfilms.db.DbManager;

public class Dvd extends AppCompatActivity {
	ListView list;
	ArrayAdapter<String> adapter;
	TextView titulo6;
	/**
	 * Views of the last tapped row; they are never cleared, so each later stopPlaying call sets
	 * them back to brown.
	 */
	TextView prevfrase = null;
	TextView previousView = null;
	/**
	 * Null whenever no clip is held; every handler releases it through stopPlaying before creating
	 * a new one.
	 */
	MediaPlayer mp;
	Toolbar toolbar;
	TextView tituloToolbar;
	DbManager manager;
	SharedPreferences prefs;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dvd);
		// Must be set before Barra_top and Barra, since both read the "colors" key from it.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Only created here; the connection is opened in onResume and closed in onPause.
		manager = new DbManager(this);
		Barra_top();
		Barra();
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Rows pair the name resource ids with the phrases, and list positions also index
		// Sonidos.sonidosdvd, so the three arrays must keep the same length and order.
		adapter = new AdapterDvd(this, Sonidos.nomdvd, Sonidos.frasedvd);
			list = (ListView) findViewById(R.id.listadvd);
			list.setAdapter(adapter);
			list.setTextFilterEnabled(true);

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View itemView, int position, long id) {
					// Releases the previous clip and restores the previous row's colors before the
					// new clip starts.
					stopPlaying();
					mp = MediaPlayer.create(Dvd.this, Sonidos.sonidosdvd[position]);
					mp.start();
					final TextView tvnom, tvfrase;
					tvnom = (TextView) itemView.findViewById(R.id.personaje);
					tvfrase = (TextView) itemView.findViewById(R.id.frase);
					tvnom.setTextColor(getResources().getColor(R.color.rojo));
					tvfrase.setTextColor(getResources().getColor(R.color.rojo));
					// Kept so the next tap can recolor this row, because a player released early
					// never reaches its completion listener.
					previousView = tvnom;
					prevfrase = tvfrase;

					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer arg0) {
							// Reached only when the clip plays to its end.
							tvnom.setTextColor(getResources().getColor(R.color.marron));
							tvfrase.setTextColor(getResources().getColor(R.color.marron_flojo));
						}
					});
				}
			});

			registerForContextMenu(list);

			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Values "2" to "5" pick a layout animation; "1" and any other value leave the list
			// without one.
			String animacio = prefs.getString("animacions", "1");
			if (animacio.equals("1")) {

			}

			if (animacio.equals("2")) {

				LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.fade_in_layout);
				list.setLayoutAnimation(controller);
			}

			if (animacio.equals("3")) {

				LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.left_in_layout);
				list.setLayoutAnimation(controller);
			}

			if (animacio.equals("4")) {

				LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.right_in_layout);
				list.setLayoutAnimation(controller);
			}

			if (animacio.equals("5")) {

				LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.slide_bottom_layout);
				list.setLayoutAnimation(controller);
			}

		titulo6 = (TextView) this.findViewById(R.id.titulo6);
		Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/aniron.ttf");
		titulo6.setTypeface(font3);

		publi();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up arrow closes through cerrar like the back key; other items go to the
		// default handling.
		if (id == android.R.id.home) {
			cerrar();
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public void onBackPressed() {
		super.onBackPressed();
		// super already finishes the activity; cerrar then runs the counter, the exit transition
		// and releases the player.
		cerrar();

	}

	private void stopPlaying() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
		// Restores the last tapped row even when no player was held, such as after a natural
		// completion.
		if (previousView != null && prevfrase != null) {
			previousView.setTextColor(getResources().getColor(R.color.marron));
			prevfrase.setTextColor(getResources().getColor(R.color.marron_flojo));
		}
	}

	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
		// Paired with close in onPause, so database calls are expected only while the activity is
		// in the foreground.
		manager.open();

	}

	public void onPause() {
		super.onPause();
		if (adView != null)
			adView.pause();
		manager.close();
	}

	public void onDestroy() {
		// Releases the player and the ad view before the activity is torn down.
		stopPlaying();
		if (adView != null)
			adView.destroy();
		super.onDestroy();

	}

	public void publi() {
		adView = (AdView) findViewById(R.id.adView);
		Utils.publi(adView);
	}

	public void cerrar() {
		Utils.contador(this);
		// finish runs before Transicion so overridePendingTransition applies to this close.
		finish();
		Transicion();
		stopPlaying();
	}

	/**
	 * Hacemos la barra del mismo color que tenemos como PROPIAS
	 */
	public void Barra_top() {
		// Window.setStatusBarColor exists only from API 21, so older devices keep the theme color;
		// a "colors" value outside "1" to "8" also leaves it unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			final String color = prefs.getString("colors", "1");
			if (color.equals("1")) {
				this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_negro));
			}
			if (color.equals("2")) {
				this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_azul));
			}
			if (color.equals("3")) {
				this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_marron));
			}
			if (color.equals("4")) {
				this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_rojo));
			}
			if (color.equals("5")) {
				this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde));
			}
			if (color.equals("6")) {
				this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde_oscuro));
			}
			if (color.equals("7")) {
				this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_grisblavos));
			}
			if (color.equals("8")) {
				this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_groc));
			}
		}
	}

	/**
	 * Makes the layout toolbar the action bar with an up arrow and no title, then colors its
	 * background from the same "colors" key as the status bar.
	 */
	public void Barra() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		tituloToolbar = (TextView) findViewById(R.id.toolbar_title);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setTitle(null);
		}
		final String color = prefs.getString("colors", "1");
		if (color.equals("1")) {
			toolbar.setBackgroundResource(R.color.bar_negro);

		}
		if (color.equals("2")) {
			toolbar.setBackgroundResource(R.color.bar_azul);

		}
		if (color.equals("3")) {
			toolbar.setBackgroundResource(R.color.bar_marron);

		}
		if (color.equals("4")) {
			toolbar.setBackgroundResource(R.color.bar_rojo);

		}
		if (color.equals("5")) {
			toolbar.setBackgroundResource(R.color.bar_verde);

		}
		if (color.equals("6")) {
			toolbar.setBackgroundResource(R.color.bar_verde_oscuro);

		}
		if (color.equals("7")) {
			toolbar.setBackgroundResource(R.color.grisblavos);

		}
		if (color.equals("8")) {
			toolbar.setBackgroundResource(R.color.groc);

		}
	}

	public void Transicion() {
		// "1" to "4" choose the exit animation with no_cambiar for the incoming screen; "5" and
		// other values keep the system default.
		String transicio = prefs.getString("transicio", "1");
		if (transicio.equals("1")) {
			overridePendingTransition(R.anim.no_cambiar, R.anim.fade_out);
		}
		if (transicio.equals("2")) {
			overridePendingTransition(R.anim.no_cambiar, R.anim.slide_down);
		}
		if (transicio.equals("3")) {
			overridePendingTransition(R.anim.no_cambiar, R.anim.izda_out);
		}
		if (transicio.equals("4")) {
			overridePendingTransition(R.anim.no_cambiar, R.anim.dcha_out);
		}
		if (transicio.equals("5")) {

		}

	}

	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// All four items share group 0, the list's id and order 0, so onContextItemSelected tells
		// them apart by title alone.
		menu.add(0, v.getId(), 0, "Compartir");
		menu.add(0, v.getId(), 0, "Posar com a Notificacio");
		menu.add(0, v.getId(), 0, "Posar com a Cridada");
		menu.add(0, v.getId(), 0, "Posar com a Alarma");

	}

	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The long-pressed row index, used for both the phrase and sound arrays.
		final int position = info.position;
		// Titles are matched against the same literals that onCreateContextMenu added.
		if (item.getTitle() == "Compartir") {
			stopPlaying();
			// A fixed share sound plays first; the phrase toast then shows only if Utils.savecomp
			// reports success.
			mp = MediaPlayer.create(Dvd.this, R.raw.pam_compartir);
			mp.start();
			final String frase = Sonidos.frasedvd[position];
			if (Sonidos.sonidosdvd.length > 0) {
				if (Utils.savecomp(this, Sonidos.sonidosdvd[position])) {
					Utils.CompartirToast(Dvd.this, getString(R.string.compartint) + "\n" + frase);
				} else {
					Utils.ErrorToast(Dvd.this, getString(R.string.error));
				}
			} else {
			}
		} else if (item.getTitle() == "Posar com a Notificacio") {
			final String frase = Sonidos.frasedvd[position];
			if (Sonidos.sonidosdvd.length > 0) {
				if (Utils.savenot(this, Sonidos.sonidosdvd[position])) {
					Utils.CridadaToast(Dvd.this, frase + "\n" + getString(R.string.notificacio));
				} else {
					Utils.ErrorToast(Dvd.this, getString(R.string.error));
				}
			} else {
			}
		} else if (item.getTitle() == "Posar com a Cridada") {
			final String frase = Sonidos.frasedvd[position];
			if (Sonidos.sonidosdvd.length > 0) {
				if (Utils.savering(this, Sonidos.sonidosdvd[position])) {
					Utils.CridadaToast(Dvd.this, frase + "\n" + getString(R.string.cridada));
				} else {
					Utils.ErrorToast(Dvd.this, getString(R.string.error));
				}
			} else {
			}
		} else if (item.getTitle() == "Posar com a Alarma") {
			final String frase = Sonidos.frasedvd[position];
			if (Sonidos.sonidosdvd.length > 0) {
				if (Utils.savealarm(this, Sonidos.sonidosdvd[position])) {
					Utils.CridadaToast(Dvd.this, frase + "\n" + getString(R.string.alarma));
				} else {
					Utils.ErrorToast(Dvd.this, getString(R.string.error));
				}
			} else {

			}
		} else {
			// Unmatched items return false so other handlers may process them.
			return false;
		}
		return true;
	}

	/**
	 * Builds rows with a character name, a phrase and a favorite checkbox whose state mirrors the
	 * database.
	 */
	public class AdapterDvd extends ArrayAdapter<String> {
		private int[] nombdvd;
		private String[] frasedvd;
		private Context context;

		public AdapterDvd(Context context, int[] nombdvd, String[] frasedvd) {
			super(context, R.layout.adapter_doble_cb, frasedvd);
			this.nombdvd = nombdvd;
			this.frasedvd = frasedvd;
			this.context = context;
		}

		/**
		 * Together with getItemViewType returning the position, every row has its own view type,
		 * so a recycled view is only handed back for the same position; 30 phrases mean 30 types.
		 */
		@Override
		public int getViewTypeCount() {
			return getCount();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are looked up once per inflated row and cached in a ViewHolder tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doble_cb, null);
				holder = new ViewHolder();
				holder.nom = (TextView) convertView.findViewById(R.id.personaje);
				holder.frase = (TextView) convertView.findViewById(R.id.frase);
				holder.cb = (CheckBox) convertView.findViewById(R.id.img_fav);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nom.setText(nombdvd[position]);
			holder.frase.setText(frasedvd[position]);

			final String fraseFavorita = Sonidos.frasedvd[position];
			// A row counts as a favorite when Existe returns a string equal to its phrase text.
			if (fraseFavorita.equals(manager.Existe(fraseFavorita))) {
				holder.cb.setChecked(true);
			} else {
				holder.cb.setChecked(false);
			}

			// Set after setChecked so the check state applied during binding is not taken as a
			// user change by this new listener.
			holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					stopPlaying();
					final String nombre = getResources().getString(Sonidos.nomdvd[position]);
					if (isChecked) {
						final String nombreFavorito = getResources().getString(Sonidos.nomdvd[position]);
						final String frase = Sonidos.frasedvd[position];
						// The screen heading text is stored with the favorite.
						final String titulo = titulo6.getText().toString();
						// The raw resource id resolves to its file path; keeping the last segment
						// and cutting at the first dot turns "a/b/clip.ext" into "clip".
						String pathFavorito = getResources().getString(Sonidos.sonidosdvd[position]);
						String[] partes = pathFavorito.split("/");
						pathFavorito = partes[partes.length - 1];
						pathFavorito = pathFavorito.split("\\.")[0];
						manager.insertarFavorito(nombreFavorito, frase, titulo, pathFavorito);

						Utils.CridadaToast(Dvd.this, nombre + "\n" + getString(R.string.afegit_favoritos));
						Log.i("panereta", nombre + " Afegit a Favoritos");
						stopPlaying();
						mp = MediaPlayer.create(Dvd.this, Sonidos.favOn);
						mp.start();

					} else {
						// Deletion is keyed by phrase text, the same value Existe is asked about.
						manager.borrarFavoritoFrase(fraseFavorita);
						stopPlaying();
						mp = MediaPlayer.create(Dvd.this, Sonidos.favOff);
						mp.start();
						Utils.ErrorToast(Dvd.this, "OK, Borrat de favoritos");

					}

				}

			});

			return convertView;
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		private class ViewHolder {
			TextView nom;
			TextView frase;
			CheckBox cb;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
}
