/*
 * Lists new clips by character name and phrase, plays a clip on tap, and highlights its row in red
 * until playback ends or another sound starts. A long press lets the user share the clip or set it
 * as notification, ringtone or alarm through Utils. Each row's checkbox adds or removes a
 * favourite in the DbManager database, which is opened in onResume and closed in onPause. One
 * MediaPlayer field is shared by row taps, menu actions and favourite sounds, and stopPlaying
 * releases it before each new sound. The toolbar, status bar, list animation and closing
 * transition all follow string preferences.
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

public class Novetats extends AppCompatActivity {

    private AdView adView;
    private ListView list;
    Toolbar toolbar;
    TextView tituloToolbar;
    TextView titulo5;
    ArrayAdapter<String> adapter;
    DbManager manager;
    SharedPreferences prefs;
    /**
     * Single player shared by every sound on this screen. It is null when no player is held, and
     * stopPlaying must run before it is reassigned so the previous player gets released.
     */
    MediaPlayer mp;

    /**
     * Name and phrase views of the last tapped row. They are kept so stopPlaying can return them
     * to brown when another sound interrupts the current clip.
     */
    TextView previousView = null;
    TextView prevfrase = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novetats);

        // Preferences are loaded before Barra_top and Barra, since both read the colour choice
        // from them.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        manager = new DbManager(this);

        Barra_top();

        Barra();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Names are string resource ids from nom_novetats and phrases come from frase_novetats.
        // The adapter indexes these, and the sound array, by the same row position.
        adapter = new AdapterNovetats(this, Sonidos.nom_novetats, Sonidos.frase_novetats);

        list = (ListView) findViewById(R.id.listanovetats);
        list.setAdapter(adapter);
        list.setTextFilterEnabled(true);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View container,
                                    int position, long id) {
                // Releasing the previous player also restores the colours of the previously
                // highlighted row before this row turns red.
                stopPlaying();
                mp = MediaPlayer.create(Novetats.this, Sonidos.sonidos_novetats[position]);
                mp.start();

                final TextView tvnom = (TextView) container.findViewById(R.id.personaje);
                final TextView tvfrase = (TextView) container.findViewById(R.id.frase);

                tvnom.setTextColor(getResources().getColor(R.color.rojo));
                tvfrase.setTextColor(getResources().getColor(R.color.rojo));

                previousView = tvnom;
                prevfrase = tvfrase;

                // Completion only recolours this row. The player stays in mp until the next
                // stopPlaying releases it.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        tvnom.setTextColor(getResources().getColor(R.color.marron));
                        tvfrase.setTextColor(getResources().getColor(R.color.marron_flojo));
                    }
                });
            }
        });
        registerForContextMenu(list);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default "1" and any unlisted value leave the list without a layout animation, while
        // "2" to "5" select fade, left, right or bottom slide.
        String animacions = prefs.getString("animacions", "1");

        if (animacions.equals("1")) {
        }
        if (animacions.equals("2")) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.fade_in_layout);
            list.setLayoutAnimation(controller);
        }
        if (animacions.equals("3")) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.left_in_layout);
            list.setLayoutAnimation(controller);
        }
        if (animacions.equals("4")) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.right_in_layout);
            list.setLayoutAnimation(controller);
        }
        if (animacions.equals("5")) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.slide_bottom_layout);
            list.setLayoutAnimation(controller);
        }
        titulo5 = (TextView) findViewById(R.id.titulo5);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/aniron.ttf");
        titulo5.setTypeface(typeface);
        // Finds the ad view after the layout is set and keeps it, so onResume, onPause and
        // onDestroy can resume, pause and destroy it.
        publi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow closes the screen through the same steps as the back key.
        if (id == android.R.id.home) {
            cerrar();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, cerrar runs the counter, the exit transition and the
        // player release.
        super.onBackPressed();
        cerrar();
    }

    /**
     * Transicion is called right after finish, because overridePendingTransition only applies to
     * the transition started by the immediately preceding finish or startActivity call.
     */
    public void cerrar() {
        Utils.contador(this);
        finish();
        Transicion();
        stopPlaying();
    }

    /**
     * Besides releasing the player, this resets the last highlighted row, so every caller also
     * clears the red highlight.
     */
    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        if ((previousView != null) && (prevfrase != null)){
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
        // The adapter's favourite lookups, inserts and deletions go through manager, which is
        // opened here and closed again in onPause.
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

    @Override
    public void onDestroy() {
        // The player is released before the ad view is destroyed and the activity is torn down.
        stopPlaying();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void publi() {
        adView = (AdView) findViewById(R.id.adView);
        Utils.publi(adView);
    }

    public void Barra_top() {
        // setStatusBarColor exists from Lollipop on. Colour values "1" to "8" pick a bar colour,
        // and any other value keeps the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String color = prefs.getString("colors", "1");
            if (color.equals("1")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_negro));
            } else if (color.equals("2")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_azul));
            } else if (color.equals("3")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_marron));
            } else if (color.equals("4")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_rojo));
            } else if (color.equals("5")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde));
            } else if (color.equals("6")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde_oscuro));
            } else if (color.equals("7")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_grisblavos));
            } else if (color.equals("8")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_groc));
            }
        }
    }

    public void Barra() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tituloToolbar = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle((null));
        }
        // Uses the same "colors" key as the status bar, so both bars change together. Values
        // outside "1" to "8" keep the layout's own background.
        String color = prefs.getString("colors", "1");
        if (color.equals("1")) {
            toolbar.setBackgroundResource(R.color.bar_negro);
        } else if (color.equals("2")) {
            toolbar.setBackgroundResource(R.color.bar_azul);
        } else if (color.equals("3")) {
            toolbar.setBackgroundResource(R.color.bar_marron);
        } else if (color.equals("4")) {
            toolbar.setBackgroundResource(R.color.bar_rojo);
        } else if (color.equals("5")) {
            toolbar.setBackgroundResource(R.color.bar_verde);
        } else if (color.equals("6")) {
            toolbar.setBackgroundResource(R.color.bar_verde_oscuro);
        } else if (color.equals("7")) {
            toolbar.setBackgroundResource(R.color.grisblavos);
        } else if (color.equals("8")) {
            toolbar.setBackgroundResource(R.color.groc);
        }
    }

    public void Transicion() {
        // Values "1" to "4" pick the exit animation, with no_cambiar as the enter animation. "5"
        // and unknown values leave the system default transition.
        String transicio = prefs.getString("transicio", "1");
        if (transicio.equals("1")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.fade_out);
        } else if (transicio.equals("2")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.slide_down);
        } else if (transicio.equals("3")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.izda_out);
        } else if (transicio.equals("4")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.dcha_out);
        } else if (transicio.equals("5")) {
        }
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // These titles are what onContextItemSelected matches on, so renaming one here means
        // renaming it there as well.
        menu.add(0, v.getId(), 0, "Compartir");
        menu.add(1, v.getId(), 1, "Posar com a Notificacio");
        menu.add(2, v.getId(), 2, "Posar com a Cridada");
        menu.add(3, v.getId(), 3, "Posar com a Alarma");
    }

    public boolean onContextItemSelected(MenuItem item) {

        // Position of the long-pressed row. All four actions use it to index both the phrase and
        // sound arrays.
        int pos = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;

        // Share first plays the share sound through mp, then saves the clip with savecomp. The
        // toast reports success with the phrase, or an error.
        if (item.getTitle() == "Compartir") {
            stopPlaying();
            mp = MediaPlayer.create(this, R.raw.pam_compartir);
            mp.start();
            String frase = Sonidos.frase_novetats[pos];
            if (Sonidos.sonidos_novetats.length > 0) {
                if (Utils.savecomp(this, Sonidos.sonidos_novetats[pos])) {
                    Utils.CompartirToast(this, getString(R.string.compartint) + "\n" + frase);
                } else {
                    Utils.ErrorToast(this, getString(R.string.error));
                }
            }
        } else if (item.getTitle() == "Posar com a Notificacio") {
            // The notification, ringtone and alarm branches differ only in which Utils save method
            // runs and which string ends the success toast.
            String frase = Sonidos.frase_novetats[pos];
            if (Sonidos.sonidos_novetats.length > 0) {
                if (Utils.savenot(this, Sonidos.sonidos_novetats[pos])) {
                    Utils.CridadaToast(this, frase + "\n" + getString(R.string.notificacio));
                } else {
                    Utils.ErrorToast(this, getString(R.string.error));
                }
            }
        } else if (item.getTitle() == "Posar com a Cridada") {
            String frase = Sonidos.frase_novetats[pos];
            if (Sonidos.sonidos_novetats.length > 0) {
                if (Utils.savering(this, Sonidos.sonidos_novetats[pos])) {
                    Utils.CridadaToast(this, frase + "\n" + getString(R.string.cridada));
                } else {
                    Utils.ErrorToast(this, getString(R.string.error));
                }
            }
        } else if (item.getTitle() == "Posar com a Alarma") {
            String frase = Sonidos.frase_novetats[pos];
            if (Sonidos.sonidos_novetats.length > 0) {
                if (Utils.savealarm(this, Sonidos.sonidos_novetats[pos])) {
                    Utils.CridadaToast(this, frase + "\n" + getString(R.string.alarma));
                } else {
                    Utils.ErrorToast(this, getString(R.string.error));
                }
            }
        } else {
            // Returning false leaves unmatched items to other handlers, while every handled action
            // returns true below.
            return false;
        }
        return true;
    }

    public class AdapterNovetats extends ArrayAdapter<String> {

        private int[] nombnov;
        private String[] frasenov;
        private Context context;
        private CheckBox cb;

        public AdapterNovetats(Context context, int[] nombnov, String[] frasenov) {
            super(context, R.layout.adapter_doble_cb, frasenov);
            this.nombnov = nombnov;
            this.frasenov = frasenov;
            this.context = context;
        }

        /**
         * Caches the row's child views in the row's tag, so a reused row skips the findViewById
         * lookups.
         */
        private class ViewHolder {
            TextView nom;
            TextView frase;
            CheckBox cb;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        /**
         * Each position reports its own view type, so a reused row view is only handed back for
         * the same position it was built for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doble_cb, null);
                holder = new ViewHolder();
                holder.nom = (TextView) convertView.findViewById(R.id.personaje);
                holder.frase = (TextView) convertView.findViewById(R.id.frase);
                holder.cb = (CheckBox) convertView.findViewById(R.id.img_fav);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();

            // nombnov holds string resource ids, so setText(int) resolves the character name from
            // resources.
            holder.nom.setText(nombnov[position]);
            holder.frase.setText(frasenov[position]);
            final String lafrase = Sonidos.frase_novetats[position];

            // The checkbox shows as ticked when manager.Existe returns a value equal to this row's
            // phrase, and unticked otherwise.
            if (lafrase.equals(manager.Existe(lafrase))) {
                holder.cb.setChecked(true);
            } else {
                holder.cb.setChecked(false);
            }

            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    stopPlaying();
                    // elnombre is used only for the toast and the log line in the add branch.
                    String elnombre = getResources().getString(Sonidos.nom_novetats[position]);

                    if (isChecked) {
                        String elpersonaje = getResources().getString(Sonidos.nom_novetats[position]);
                        String frase = Sonidos.frase_novetats[position];
                        // The section title is read from the header view and stored along with the
                        // favourite.
                        String titulo = titulo5.getText().toString();
                        // The stored sound name is the last path segment of the sound resource's
                        // value, without its extension. For example, "res/raw/clip.ogg" becomes
                        // "clip".
                        String sonido = getResources().getString(Sonidos.sonidos_novetats[position]);
                        String parts[] = sonido.split("/");
                        sonido = parts[parts.length - 1].split("\\.")[0];
                        manager.insertarFavorito(elpersonaje, frase, titulo, sonido);
                        Utils.CridadaToast(Novetats.this, elnombre + "\n" + getString(R.string.afegit_favoritos));
                        Log.i("panereta", elnombre + " Afegit a Favoritos");
                        stopPlaying();
                        // stopPlaying runs again right before the confirmation sound so that mp
                        // holds only the new player.
                        mp = MediaPlayer.create(Novetats.this, Sonidos.favOn);
                        mp.start();
                    }else {
                        // Removal is keyed on the phrase text, the same value Existe is checked
                        // against when the row is drawn.
                        manager.borrarFavoritoFrase(lafrase);
                        stopPlaying();
                        mp = MediaPlayer.create(Novetats.this, Sonidos.favOff);
                        mp.start();
                        Utils.ErrorToast(Novetats.this, "OK, Borrat de favoritos");
                    }
                }
            });
            return convertView;
        }
    }
}
