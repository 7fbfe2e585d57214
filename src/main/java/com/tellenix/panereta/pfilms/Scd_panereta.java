/*
 * Screen that lists sounds as rows with a name, a phrase and a favorite checkbox. Tapping a row
 * plays its sound and colors the row red until the sound ends or another sound starts. A long
 * press opens a context menu that shares the sound or saves it as a notification, ringtone or
 * alarm through Utils. Toggling the checkbox adds the row to, or removes it from, the favorites
 * held by DbManager. The Sonidos arrays are read by row position, so nombscdp, titulos and
 * sonidospan must stay aligned index by index. One MediaPlayer field and the last highlighted row
 * are shared by every handler, and stopPlaying must run before each new sound starts. Status bar
 * color, toolbar color, list animation and exit transition are chosen from string keys in the
 * default SharedPreferences.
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

public class Scd_panereta extends AppCompatActivity {

    /**
     * Stays null until publi runs, which is why each lifecycle method checks it first.
     */
    private AdView adView;
    private ListView list;
    ArrayAdapter<String> adapter;
    TextView titulo1;
    /**
     * previousView and prevfrase hold the last tapped row's two text views, so stopPlaying can
     * restore their colors.
     */
    TextView previousView = null;
    TextView tituloToolbar;
    /**
     * At most one player at a time; every place that creates a new one calls stopPlaying first,
     * which releases the old one.
     */
    MediaPlayer mp;
    Toolbar toolbar;
    DbManager manager;
    SharedPreferences prefs;
    // Declaracion del prevFrase View
    TextView prevfrase = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scd_panereta);
        // prefs must be set before Barra_top and Barra, since both read it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The manager is only constructed here; onResume opens it and onPause closes it.
        manager = new DbManager(this);
        Barra_top();
        Barra();
        // ocultamos el teclado al abrir
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // creamos y escuchamos el adapter
        adapter = new AdapterScdPanereta(this, Sonidos.nombscdp, Sonidos.titulos);
        list = findViewById(R.id.listascdp);
        list.setAdapter(adapter);
        list.setTextFilterEnabled(true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                stopPlaying(); // method to stop music playing in background
                // The row position indexes sonidospan directly, so tapping row 3 plays
                // sonidospan[3].
                mp = MediaPlayer.create(Scd_panereta.this, Sonidos.sonidospan[position]);
                mp.start();
                // Widget
                final TextView tvnom = view.findViewById(R.id.personaje);
                final TextView tvfrase = view.findViewById(R.id.frase);
                tvnom.setTextColor(getResources().getColor(R.color.rojo)); // text color 1
                tvfrase.setTextColor(getResources().getColor(R.color.rojo)); // text color 2
                // The views are remembered so that a later tap can reset this row's colors even if
                // its sound has not finished.
                previousView = tvnom;
                prevfrase = tvfrase;
                // When playback ends on its own, the two views captured here return to their
                // normal brown colors.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        tvnom.setTextColor(getResources().getColor(R.color.marron));
                        tvfrase.setTextColor(getResources().getColor(R.color.marron_flojo));
                    }
                });
            }
        });
        registerForContextMenu(list);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Values "2" to "5" pick fade, left, right or bottom-slide row animations; "1" or any
        // other value leaves the list unanimated. For example, "3" loads left_in_layout.
        String anims = prefs.getString("animacions", "1");
        if (anims.equals("1")) {
        }
        if (anims.equals("2")) {
            LayoutAnimationController controller = AnimationUtils
                    .loadLayoutAnimation(this, R.anim.fade_in_layout);
            list.setLayoutAnimation(controller);
        }
        if (anims.equals("3")) {
            LayoutAnimationController controller = AnimationUtils
                    .loadLayoutAnimation(this, R.anim.left_in_layout);
            list.setLayoutAnimation(controller);
        }
        if (anims.equals("4")) {
            LayoutAnimationController controller = AnimationUtils
                    .loadLayoutAnimation(this, R.anim.right_in_layout);
            list.setLayoutAnimation(controller);
        }
        if (anims.equals("5")) {
            LayoutAnimationController controller = AnimationUtils
                    .loadLayoutAnimation(this, R.anim.slide_bottom_layout);
            list.setLayoutAnimation(controller);
        }
        titulo1 = findViewById(R.id.titulo1);
        // The font asset must exist, because createFromAsset throws if it is missing.
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/aniron.ttf");
        titulo1.setTypeface(myFont);
        publi();
    }

    //Menu Principal

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; the only action handled is the toolbar's up arrow.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow that Barra enables closes the screen the same way the back button does.
            case android.R.id.home:
                cerrar();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; cerrar then applies the chosen exit transition and stops
        // the sound.
        super.onBackPressed();
        cerrar();
    }


    // method to stop music playing in background
    private void stopPlaying() {
        // The field is nulled after release so that a second call, such as cerrar followed by
        // onDestroy, does not touch a released player.
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        // Both views are non-null only after the first tap, so the colors are reset only once a
        // row has been highlighted.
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
        // Favorites lookups in getView and the checkbox handlers depend on this open connection.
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
        // Playback is stopped before the activity is torn down, so no sound outlives the screen.
        stopPlaying();
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    public void publi() {
        adView = findViewById(R.id.adView);
        Utils.publi(adView);
    }

    public void cerrar() {
        // finish is followed at once by Transicion, so the override applies to this exit;
        // stopPlaying then silences any sound.
        Utils.contador(this);
        finish();
        Transicion();
        stopPlaying();
    }

    public void Barra_top() {
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Barra reads the same "colors" key, so the status bar and toolbar match; for example,
            // "2" gives top_bar_azul here and bar_azul on the toolbar. Values outside "1" to "8"
            // change nothing.
            String colorbar = prefs.getString("colors", "1");
            if (colorbar.equals("1")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_negro)); // top bar negro
            } else if (colorbar.equals("2")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_azul)); // top bar azul
            } else if (colorbar.equals("3")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_marron)); // top bar marron
            } else if (colorbar.equals("4")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_rojo)); // top bar rojo
            } else if (colorbar.equals("5")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde)); //top bar verde
            } else if (colorbar.equals("6")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde_oscuro)); // top bar verde oscuro
            } else if (colorbar.equals("7")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_grisblavos)); // top bar gris azulos
            } else if (colorbar.equals("8")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_groc)); // top bar groc
            }
        }
    }

    public void Barra() {
        toolbar = findViewById(R.id.toolbar);
        tituloToolbar = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // Clearing the title hides the action bar's default title text.
            getSupportActionBar().setTitle(null);
        }

        String colorbar = prefs.getString("colors", "1");
        if (colorbar.equals("1")) {
            toolbar.setBackgroundResource(R.color.bar_negro); // bar negro
        } else if (colorbar.equals("2")) {
            toolbar.setBackgroundResource(R.color.bar_azul); // bar azul
        } else if (colorbar.equals("3")) {
            toolbar.setBackgroundResource(R.color.bar_marron); // bar marron
        } else if (colorbar.equals("4")) {
            toolbar.setBackgroundResource(R.color.bar_rojo); // bar rojo
        } else if (colorbar.equals("5")) {
            toolbar.setBackgroundResource(R.color.bar_verde); // bar verde
        } else if (colorbar.equals("6")) {
            toolbar.setBackgroundResource(R.color.bar_verde_oscuro); // bar verde oscuro
        } else if (colorbar.equals("7")) {
            toolbar.setBackgroundResource(R.color.grisblavos); // bar gris azulos
        } else if (colorbar.equals("8")) {
            toolbar.setBackgroundResource(R.color.groc); // bar groc
        }
    }

    public void Transicion() {
        // Each choice keeps the next screen still (no_cambiar) and animates this one out; "5" or
        // any unknown value keeps the system's default transition.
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
            //nada
        }
    }

    // Menu que aparece al pulsar ItemListView

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // All four items share the list's id as their item id, so onContextItemSelected tells them
        // apart by title.
        menu.add(Menu.NONE, v.getId(), Menu.NONE, "Compartir");
        menu.add(Menu.NONE, v.getId(), Menu.NONE, "Posar com a Notificacio");
        menu.add(Menu.NONE, v.getId(), Menu.NONE, "Posar com a Cridada");
        menu.add(Menu.NONE, v.getId(), Menu.NONE, "Posar com a Alarma");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // info.position is the long-pressed row, used to index both titulos and sonidospan.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();

        if (item.getTitle() == "Compartir") {
            stopPlaying();
            // Only the share option plays a confirmation sound first, and it replaces whatever was
            // playing.
            mp = MediaPlayer.create(this,R.raw.pam_compartir);
            mp.start(); //Reproducimos el pam de compartir
            String titulo = Sonidos.titulos[info.position]; //Obtenemos el titulo del sonido
            if (Sonidos.sonidospan.length > 0) { //Comprobamos si hay sonidos
     
                // The Utils save method returns whether saving worked, and that result chooses
                // between the success toast and the error toast.
                if(Utils.savecomp(this, Sonidos.sonidospan[info.position])) { //Si se guarda correctamente...
                    Utils.CompartirToast(this, getString(R.string.compartint) + "\n" + titulo);
                } else { //si al guardar ha habido un error.
                    Utils.ErrorToast(this, getString(R.string.error));
                }
            }
        } else if (item.getTitle() == "Posar com a Notificacio") {
            String titulo = Sonidos.titulos[info.position]; //Obtenemos el titulo del sonido.
            if (Sonidos.sonidospan.length > 0) {

                // Unlike sharing, this branch and the two below leave any current sound playing.
                if (Utils.savenot(this, Sonidos.sonidospan[info.position])) {
                    Utils.CridadaToast(this, titulo + "\n" + getString(R.string.notificacio));
                } else {
                    Utils.ErrorToast(this, getString(R.string.error));
                }
            }
        } else if (item.getTitle() == "Posar com a Cridada") {
            String titulo = Sonidos.titulos[info.position]; //Obtenemos el titulo del sonido
            if (Sonidos.sonidospan.length > 0) {

                if (Utils.savering(this, Sonidos.sonidospan[info.position])) {
                    Utils.CridadaToast(this, titulo + "\n" + getString(R.string.cridada));
     
                } else {
                    Utils.ErrorToast(this, getString(R.string.error));
                }
            }
        } else if (item.getTitle() == "Posar com a Alarma") {
            String titulo = Sonidos.titulos[info.position]; //Obtenemos el titulo del sonido
            if (Sonidos.sonidospan.length > 0) {

                if (Utils.savealarm(this, Sonidos.sonidospan[info.position])) {
                    Utils.CridadaToast(this, titulo + "\n" + getString(R.string.alarma));
                } else {
                    Utils.ErrorToast(this, getString(R.string.error));
                }
            }
        } else {
            // Returning false for an unknown item lets other handlers process it.
            return false;
        }
        return true;
    }

    // A partir de aqui empieza el manager / adapter de la lista de sonidos.

    public class AdapterScdPanereta extends ArrayAdapter<String> {

        private Context context;
        private int[] nombscdpan;
        private String[] frasescdpan;

        /**
         * resource holds string resource ids, not layout ids; objects fixes the item count through
         * super.
         */
        public AdapterScdPanereta(Context context, int[] resource, String[] objects) {
            super(context, R.layout.adapter_doble_cb, objects);
            this.nombscdpan = resource;
            this.frasescdpan = objects;
            this.context = context;
        }

        @Override
        public int getViewTypeCount() {
            // With one view type per position, the list reuses a row view only for the same
            // position, so holders and checkbox listeners never carry over to a different row.
            return getCount();
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public int getItemViewType(int position) {

            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            final ViewHolder holder;
            // A new view is inflated and its ViewHolder created only when there is no view to
            // reuse; otherwise the cached holder is taken from the tag.
            if (view == null) {
                // infla el layout
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.adapter_doble_cb, null);
                holder = new ViewHolder();
                holder.nom = view.findViewById(R.id.personaje);
                holder.frase = view.findViewById(R.id.frase);
                holder.cb = view.findViewById(R.id.img_fav);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // setText with an int resolves the string resource id.
            holder.nom.setText(nombscdpan[i]);
            holder.frase.setText(frasescdpan[i]);

            // Checkbox para saber si title es o no un favorito

            final String fraseFavorita = Sonidos.titulos[i];
            // Calling equals on the title means a null result from Existe simply leaves the box
            // unchecked.
            if (fraseFavorita.equals(manager.Existe(fraseFavorita))) {
                // 1. Si titulo existe en favoritos lo marcamos
                holder.cb.setChecked(true);
            } else {
                // 2. si no existe no lo marcamos
                holder.cb.setChecked(false);
            }
            // 3. añadimos o borramos titulo segun marquemos o desmarquemos checkbox
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // llamamos al metodo stopPlaying()
                    stopPlaying();
                    String nom = getResources().getString(Sonidos.nombscdp[i]);
                    if (b) {
                        // 4. Lo insertamos
                        String nombre = getResources().getString(Sonidos.nombscdp[i]);
                        String frase = Sonidos.titulos[i];
                        // The screen's heading text is stored with the favorite.
                        String title = titulo1.getText().toString();
                        // getString on a raw resource gives its path, for example
                        // "res/raw/risa.mp3"; splitting on "/" leaves "risa.mp3", and splitting on
                        // an escaped dot (a bare "." is a regex wildcard) leaves "risa". A name
                        // without a dot is kept whole.
                        String sonido = getResources().getString(Sonidos.sonidospan[i]);
                        String[] sonidos = sonido.split("/");
                        String son = sonidos[sonidos.length - 1];
                        son = son.split("\\.")[0];
                        manager.insertarFavorito(nombre, frase, title, son);
                        Utils.CridadaToast(Scd_panereta.this, nom + "\n" + getString(R.string.afegit_favoritos));
                        Log.i("panereta",nom +" Afegit a Favoritos");
                        // Stops the sound again so that the favOn sound starts on a free player.
                        stopPlaying();
                        mp = MediaPlayer.create(Scd_panereta.this,Sonidos.favOn);
                        mp.start();
                    } else {
                        // 5. Lo borramos
                        manager.borrarFavoritoFrase(fraseFavorita);
                        stopPlaying();
                        mp = MediaPlayer.create(Scd_panereta.this,Sonidos.favOff);
                        mp.start();
                        Utils.ErrorToast(Scd_panereta.this,"OK, Borrat de favoritos");
                    }
                }
            });
            return view;
        }

        private class ViewHolder {
            /**
             * Caches the row's three child views so that reused views skip repeated findViewById
             * calls.
             */
            TextView nom, frase;
            CheckBox cb;
        }
    }
}
