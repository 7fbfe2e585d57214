/*
 * Shows a list of sound clips built from the parallel static arrays in Sonidos. Each row has a
 * name resource, a phrase and a favourite checkbox, and a tap plays the row's clip while its text
 * is tinted red. Row taps, checkbox toggles and the share menu action all create their player in
 * the single shared field mp, and they call stopPlaying first so the old player is released and
 * the last tapped row's colours are reset. The favourites database is opened in onResume and
 * closed in onPause. Stored preferences choose the status bar and toolbar colours, the list
 * animation and the exit transition.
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

public class Serveri extends AppCompatActivity {

    private ListView list;
    /**
     * Holds at most one player at a time; it is released and set to null by stopPlaying before a
     * new one is assigned.
     */
    MediaPlayer mp;
    ArrayAdapter<String> adapter;
    private AdView adView;
    Context context;
    DbManager manager;
    Toolbar toolbar;
    TextView tituloToolbar;
    SharedPreferences prefs;
    /**
     * The name and phrase views of the most recently tapped row, kept so stopPlaying can put back
     * their normal colours.
     */
    TextView previousView = null;
    TextView prevfrase = null;
    TextView titulo4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serveri);
        // Preferences are loaded before Barra_top and Barra because both read the "colors" key.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        //BD
        manager = new DbManager(this);

        Barra_top();
        Barra();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Position indexes Sonidos.nombserv, Sonidos.fraseserv and Sonidos.sonidoserv alike, so
        // the three arrays must stay the same length and order.
        adapter = new Serveri.AdapterServeri(this, Sonidos.nombserv, Sonidos.fraseserv);
        list = (ListView) findViewById(R.id.listaserveri);
        list.setAdapter(adapter);
        list.setTextFilterEnabled(true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                // Releases any clip still playing and restores the previous row's colours, so two
                // clips never overlap and only one row stays red.
                stopPlaying();
                mp = MediaPlayer.create(Serveri.this, Sonidos.sonidoserv[position]);
                mp.start();
                final TextView tvnom = (TextView) view.findViewById(R.id.personaje);
                final TextView tvfrase = (TextView) view.findViewById(R.id.frase);
                tvnom.setTextColor(getResources().getColor(R.color.rojo));
                tvfrase.setTextColor(getResources().getColor(R.color.rojo));
                // Remembered because stopping a player does not fire its completion listener, so
                // stopPlaying must reset these colours itself.
                previousView = tvnom;
                prevfrase = tvfrase;
                // When the clip ends normally, this row's captured views go back to the brown name
                // colour and the lighter phrase colour.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        tvnom.setTextColor(getResources().getColor(R.color.marron));
                        tvfrase.setTextColor(getResources().getColor(R.color.marron_flojo));
                    }
                });
            }
        });
        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(list);

        //Animacion ListView
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Values "2" to "5" each load a layout animation, while "1" (the default) or any other
        // value leaves the list without one.
        String animacio = prefs.getString("animacions", "1");
        if (animacio.equals("1")){
        }
        if (animacio.equals("2")){
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.fade_in_layout);
            list.setLayoutAnimation(controller);
        }
        if (animacio.equals("3")){
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.left_in_layout);
            list.setLayoutAnimation(controller);
        }
        if (animacio.equals("4")){
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.right_in_layout);
            list.setLayoutAnimation(controller);
        }
        if (animacio.equals("5")){
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.slide_bottom_layout);
            list.setLayoutAnimation(controller);
        }

        titulo4 = (TextView)(findViewById(R.id.titulo4));
        // The custom font is applied to titulo4, whose text is also stored as the favourite's type
        // when a checkbox is ticked.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/aniron.ttf");
        titulo4.setTypeface(font);

        publi();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in Barra leaves through cerrar, which runs the counter, applies the
        // exit transition and stops audio.
        if (item.getItemId() == android.R.id.home) {
            cerrar();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, cerrar still runs so the counter, transition and audio
        // cleanup happen on this path too.
        super.onBackPressed();
        cerrar();
    }

    /**
     * ArrayAdapter over the phrase array, so the row count equals the number of phrases; the name
     * ids are kept in a parallel array.
     */
    public class AdapterServeri extends ArrayAdapter<String>
    {
        private String[] fraseserv;
        private int[] nombserv;
        private Context context;

        MediaPlayer mediaplayer;

        public AdapterServeri(Context mcontext, int[] nombre, String[] frase)
        {
            super(mcontext, R.layout.adapter_doble_cb, frase);
            this.nombserv = nombre;
            this.fraseserv = frase;
            this.context = mcontext;
        }

        /**
         * Together with getItemViewType returning the position, this gives each row its own view
         * type. The ListView then only passes back a convertView that was built for that same
         * position; for example, 20 phrases means 20 types.
         */
        public int getViewTypeCount()
        {
            return getCount();
        }

        public long getItemId(int position)
        {
            return position;
        }

        public int getItemViewType(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // Views are inflated once per row, and their children are cached in a ViewHolder
            // stored as the tag.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doble_cb, null);
                holder = new ViewHolder();
                holder.nom = convertView.findViewById(R.id.personaje);
                holder.frase = convertView.findViewById(R.id.frase);
                holder.cb = convertView.findViewById(R.id.img_fav);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // nombserv holds string resource ids, so the int overload of setText resolves the
            // text.
            holder.nom.setText(nombserv[position]);
            holder.frase.setText(fraseserv[position]);
            //FAVORITOS - Comprobamos si la frase ya esta en Favoritos -> Si/NO
            final String frase = Sonidos.fraseserv[position];
            // The box is ticked only when the value Existe returns equals the phrase itself; any
            // other result, null included, leaves it unticked.
            if (frase.equals(manager.Existe(frase))) {
                holder.cb.setChecked(true);
            } else {
                holder.cb.setChecked(false);
            }
            //INICIO click de los checkboxs
            holder.cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    stopPlaying();
                    // The resolved name is used for the log line and the toast below.
                    String nomber = getResources().getString(Sonidos.nombserv[position]);
                    if(isChecked){
                        // Añadir el sonido a Favoritos
                        String nomFavorito = getResources().getString(Sonidos.nombserv[position]);
                        String fraseFavorito = Sonidos.fraseserv[position];
                        String tipo = titulo4.getText().toString();
                        // Reading the raw clip id as a string gives its resource path. Splitting
                        // on '/' keeps the last segment and splitting on '.' keeps the part before
                        // the first dot, so "res/raw/clip.ogg" becomes "clip", and that base name
                        // is what gets stored.
                        String sonido = getResources().getString(Sonidos.sonidoserv[position]);
                        String[] descomponer = sonido.split("/");
                        String so = descomponer[descomponer.length-1];
                        descomponer = so.split("\\.");
                        so = descomponer[0];
                        // The favourite row stores the name text, the phrase, the screen title as
                        // type and the clip's base name.
                        manager.insertarFavorito(nomFavorito, fraseFavorito, tipo, so);
                        Log.i("panereta", nomber + " Afegit a Favoritos");
                        Utils.CridadaToast(Serveri.this, nomber +"\n"+ getString(R.string.afegit_favoritos));
                        // Any clip from a row tap is stopped before the "added" confirmation sound
                        // plays.
                        stopPlaying();
                        mp =MediaPlayer.create(Serveri.this, Sonidos.favOn);
                        mp.start();
                    }
                    else {
                        // Borrar el sonido de Favoritos
                        manager.borrarFavoritoFrase(frase); //Borramos la frase de la BD
                        stopPlaying();
                        mp =MediaPlayer.create(Serveri.this, Sonidos.favOff);
                        mp.start();
                        Utils.ToastNormal(Serveri.this, "OK, Borrat de favoritos");
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder
        {
            TextView nom;
            TextView frase;
            CheckBox cb;
        }
    }

    /**
     * Calling this with no player is harmless; stop, release and null make sure the next create
     * starts a fresh player.
     */
    private void stopPlaying(){
        if(mp != null)  {
            mp.stop();
            mp.release();
            mp = null;
        }
        // The colours are reset whether or not a clip was still playing; both views are only set
        // together, in a row tap.
        if(previousView != null && prevfrase!=null){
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
        // Opened here and closed in onPause, so database access is paired with the resumed state.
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
        // The player is released before the activity is torn down so no audio keeps running after
        // it is gone.
        stopPlaying();
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    public void publi (){
        adView = findViewById(R.id.adView);
        Utils.publi(adView);
    }

    public void cerrar(){
        // The counter runs before finish, and Transicion comes right after finish so its
        // overridePendingTransition applies to this exit.
        Utils.contador(this);
        finish();
        Transicion();
        stopPlaying();
    }

    //Barra Superior Array
    public void Barra_top(){
        // Setting the status bar colour needs API 21. Values "1" to "8" pick a colour, and any
        // other value keeps the theme default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String getcolor=prefs.getString("colors", "1");
            if(getcolor.equals("1")){
                getWindow().setStatusBarColor( getResources().getColor(R.color.top_bar_negro));
            }else if(getcolor.equals("2")){
                getWindow().setStatusBarColor( getResources().getColor(R.color.top_bar_azul));
            }else if(getcolor.equals("3")){
                getWindow().setStatusBarColor( getResources().getColor(R.color.top_bar_marron));
            }else if(getcolor.equals("4")){
                getWindow().setStatusBarColor( getResources().getColor(R.color.top_bar_rojo));
            }else if(getcolor.equals("5")){
                getWindow().setStatusBarColor( getResources().getColor(R.color.top_bar_verde));
            }else if(getcolor.equals("6")){
                getWindow().setStatusBarColor( getResources().getColor(R.color.top_bar_verde_oscuro));
            }else if(getcolor.equals("7")){
                getWindow().setStatusBarColor( getResources().getColor(R.color.top_grisblavos));
            }else if(getcolor.equals("8")){
                getWindow().setStatusBarColor( getResources().getColor(R.color.top_groc));
            }
        }
    }

    public void Barra(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tituloToolbar = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow shown here is handled by the home case in onOptionsItemSelected;
            // setTitle(null) removes the default title.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(null);
        }

        // Uses the same "colors" key as Barra_top, so the toolbar and the status bar follow one
        // setting.
        String getcolor1=prefs.getString("colors", "1");
        if(getcolor1.equals("1")){
            toolbar.setBackgroundResource(R.color.bar_negro);
        }else if(getcolor1.equals("2")){
            toolbar.setBackgroundResource(R.color.bar_azul);
        }else if(getcolor1.equals("3")){
            toolbar.setBackgroundResource(R.color.bar_marron);
        }else if(getcolor1.equals("4")){
            toolbar.setBackgroundResource(R.color.bar_rojo);
        }else if(getcolor1.equals("5")){
            toolbar.setBackgroundResource(R.color.bar_verde);
        }else if(getcolor1.equals("6")){
            toolbar.setBackgroundResource(R.color.bar_verde_oscuro);
        }else if(getcolor1.equals("7")){
            toolbar.setBackgroundResource(R.color.grisblavos);
        }else if(getcolor1.equals("8")){
            toolbar.setBackgroundResource(R.color.groc);
        }
    }

    public void Transicion(){
        // Values "1" to "4" set an exit animation with no_cambiar as the entering one, while "5"
        // or any other value keeps the system default.
        String tran = prefs.getString("transicio", "1");
        if (tran.equals("1")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.fade_out);
        }else if (tran.equals("2")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.slide_down);
        }else if (tran.equals("3")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.izda_out);
        }else if (tran.equals("4")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.dcha_out);
        }else if (tran.equals("5")) {
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo info) {
        super.onCreateContextMenu(menu, v, info);
        // All four items get the ListView's id as their item id, so onContextItemSelected tells
        // them apart only by title.
        menu.add(0, v.getId(), 0, "Compartir");
        menu.add(1, v.getId(), 1, "Posar com a Notificacio");
        menu.add(2, v.getId(), 2, "Posar com a Cridada");
        menu.add(3, v.getId(), 3, "Posar com a Alarma");
    }

    public boolean onContextItemSelected(MenuItem item) {
        // info.position is the index of the long-pressed row and is used for the phrase and the
        // clip alike.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int index = info.position;
        if(item.getTitle()=="Compartir"){
            stopPlaying();
            // Sharing first plays a confirmation sound through the shared player; the other three
            // actions play nothing.
            mp =MediaPlayer.create(this, R.raw.pam_compartir);
            mp.start();
            String frase = Sonidos.fraseserv[index];
            if(Sonidos.sonidoserv.length>0){
                // Each save helper returns whether it succeeded, and the toast shows either the
                // phrase or the error string.
                boolean exit = Utils.savecomp(this, Sonidos.sonidoserv[index]);
                if (exit){
                    Utils.CompartirToast(Serveri.this, getString(R.string.compartint) +"\n"+ frase);
                }else{
                    Utils.ErrorToast(Serveri.this,getString(R.string.error));
                }
            }
        }
        else if(item.getTitle()=="Posar com a Notificacio"){
            String frase = Sonidos.fraseserv[index];
            if(Sonidos.sonidoserv.length>0){
                // Same pattern as sharing: on success the notification sound is set from this
                // row's clip and the phrase is shown.
                boolean exte = Utils.savenot(this, Sonidos.sonidoserv[index]);
                if (exte){
                    Utils.CridadaToast(Serveri.this, frase +"\n"+ getString(R.string.notificacio));
                }else{
                    Utils.ErrorToast(Serveri.this,getString(R.string.error));
                }
            }
        }
        else if(item.getTitle()=="Posar com a Cridada"){
            String frase = Sonidos.fraseserv[index];
            if(Sonidos.sonidoserv.length>0){
                // Sets the row's clip as the ringtone through Utils.savering and reports the
                // result the same way.
                boolean exte = Utils.savering(this, Sonidos.sonidoserv[index]);
                if (exte){
                    Utils.CridadaToast(Serveri.this, frase +"\n"+ getString(R.string.cridada));
                }else{
                    Utils.ErrorToast(Serveri.this,getString(R.string.error));
                }
            }
        }
        else if(item.getTitle()=="Posar com a Alarma"){
            String frase = Sonidos.fraseserv[index];
            if(Sonidos.sonidoserv.length>0){
                // Sets the row's clip as the alarm sound through Utils.savealarm and reports the
                // result the same way.
                boolean exte = Utils.savealarm(this, Sonidos.sonidoserv[index]);
                if (exte){
                    Utils.CridadaToast(Serveri.this, frase +"\n"+ getString(R.string.alarma));
                }else{
                    Utils.ErrorToast(Serveri.this,getString(R.string.error));
                }
            }
        }
        else {
            // Returning false for any other title lets the default context menu handling process
            // the item.
            return false;
        }
        return true;
    }
}
