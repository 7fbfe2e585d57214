/*
 * Shows the favourite phrases stored through DbManager in a list and plays each one's raw sound
 * resource when its row is tapped. The row stays tinted red until playback ends. A long press
 * opens a context menu that shares the sound, hands it to a Utils helper as notification, call or
 * alarm sound, or deletes the entry. The toolbar search swaps the list for phrase matches, and a
 * menu action deletes every favourite. The cursor field and the single MediaPlayer are shared by
 * all these handlers. onResume opens the database and reloads the list, and onPause closes it
 * again. Stored preferences pick the bar colours, the list animation and the exit transition.
 */
package com.tellenix.panereta.pfilms;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.tellenix.panereta.pfilms.db.DbManager;

/**
 * Screen of saved favourites: the list, the search, the per-row actions and the bulk delete all
 * run through the one DbManager and the one cursor held here.
 */
public class Favoritos extends AppCompatActivity {

    ListView list;
    /**
     * from and to pair up by index: nom_fav fills R.id.personaje, frase_fav fills R.id.frase and
     * seccio_fav fills R.id.seccion. Every place that builds an adapter rebuilds both arrays with
     * these same three entries.
     */
    String[] from;
    int[] to;

    /**
     * stopPlaying stops and releases this player and sets it to null before any new clip is
     * created, so only one sound plays at a time.
     */
    MediaPlayer mp;
    /**
     * The last pair of TextViews that was tinted red, kept so stopPlaying can return them to brown
     * when another sound starts or the screen closes.
     */
    TextView previousNom = null;
    TextView prevfrase = null;

    SearchView searchView;
    SearchManager searchManager;

    SimpleCursorAdapter adapter;
    /**
     * Read by the adapter, the search listener and both click handlers, always by list position.
     * Each reload closes the previous cursor before replacing it. After a search submit, positions
     * refer to the search results.
     */
    private Cursor cursor;
    DbManager manager;
    TextView emptylist;
    private Long mRowId;

    SharedPreferences prefs;

    TextView tituloToolbar;
    Toolbar toolbar;

    private AdView adView;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favoritos);

        manager = new DbManager(this);  //llama al constructor y trabaja con ella de aqui en adelante
        // prefs must be set here because Barra_top and Barra read the "colors" key from it
        // straight away.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        Barra_top();
        Barra();
        publi();

        list = (ListView) findViewById(R.id.listafav);

        //muestra un mensaje si la lista esta vacia
        emptylist = (TextView) findViewById(android.R.id.empty);
        list.setEmptyView(emptylist);

        // Registering the list makes a long press on a row call onCreateContextMenu, with the row
        // described by an AdapterContextMenuInfo.
        registerForContextMenu(list);

        //Cambia la font del titulo
        TextView tv1 = (TextView) findViewById(R.id.titulofav);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/aniron.ttf");
        tv1.setTypeface(font);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The "animacions" key defaults to "1". "1" and any value outside "2" to "5" leave the
        // list without a layout animation. Each of "2" to "5" loads one layout animation, which is
        // set here before onResume attaches the adapter.
        String animacio = prefs.getString("animacions", "1");
        //ANIMACION LISTA
        if (animacio.equals("1")) {
            //sin efexto
        }
        if (animacio.equals("2")) {
            //Alpha in
            LayoutAnimationController controller2 = AnimationUtils.loadLayoutAnimation(this, R.anim.fade_in_layout);
            list.setLayoutAnimation(controller2);
        }
        if (animacio.equals("3")) {
            //Left in
            LayoutAnimationController controller3 = AnimationUtils.loadLayoutAnimation(this, R.anim.left_in_layout);
            list.setLayoutAnimation(controller3);
        }
        if (animacio.equals("4")) {
            //Right in
            LayoutAnimationController controller4 = AnimationUtils.loadLayoutAnimation(this, R.anim.right_in_layout);
            list.setLayoutAnimation(controller4);
        }
        if (animacio.equals("5")) {
            //Slide bottom
            LayoutAnimationController controller5 = AnimationUtils.loadLayoutAnimation(this, R.anim.slide_bottom_layout);
            list.setLayoutAnimation(controller5);
        }
        Log.i("panereta", "Obrir Favoritos");
    }

    /***
     * Menu buscador
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favoritos, menu);

        // The searchable configuration is looked up for this activity's own component, so the
        // SearchView uses the settings declared for Favoritos.
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.buscar);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setSubmitButtonEnabled(true);
        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied query restores the full favourites list. Typing non-empty text
                // changes nothing until submit. Returning false leaves the SearchView's default
                // handling in place.
                if (TextUtils.isEmpty(newText)) {
                    if (cursor != null) cursor.close();
                    cursor = manager.mostrarFavoritos();
                    from = new String[]{"nom_fav", "frase_fav", "seccio_fav"};
                    to = new int[]{R.id.personaje, R.id.frase, R.id.seccion};

                    adapter = new AdaptadorFav(getBaseContext(), R.layout.adapter_doble_fav, cursor, from, to);
                    ListView lista = (ListView) findViewById(R.id.listafav);
                    lista.setAdapter(adapter);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Closes the cursor currently shown and lists the matches from buscarFrase(query)
                // in a new adapter. Returning true marks the query as handled, so the SearchView
                // does not fire its default search action. clearFocus removes focus from the field
                // after the results appear.
                if (cursor != null) cursor.close();
                cursor = manager.buscarFrase(query);
                from = new String[]{"nom_fav", "frase_fav", "seccio_fav"};
                to = new int[]{R.id.personaje, R.id.frase, R.id.seccion};
                adapter = new AdaptadorFav(getBaseContext(), R.layout.adapter_doble_fav, cursor, from, to);
                ListView lista = (ListView) findViewById(R.id.listafav);
                lista.setAdapter(adapter);
                adapter.changeCursor(cursor);
                adapter.notifyDataSetChanged();
                searchView.clearFocus();
                return true;
            }
        };
        searchView.setOnQueryTextListener(textChangeListener);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Menu Barra superior
     */
    //Boton atras y borrar de la lista
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.borrar_llista) {
            // With an empty list, only an error toast is shown and no dialog opens.
            if (adapter.getCount() == 0) {
                Utils.ErrorToast(this, "No hi ha Favoritos a la llista");
            } else {
                AlertDialog.Builder Alert = new AlertDialog.Builder(this);
                Alert.setTitle("Alerta!");
                Alert.setMessage("Vols borrar la llista de favoritos?, Aixo borrara totes les frases de la llista y no es pot desfer. Vols continuar?")
                        .setCancelable(true)
                        .setPositiveButton("M'HI TIR!",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Order on confirm: delete everything, reload the
                                        // now-empty list, show the toast, then stop any clip still
                                        // playing before the confirmation sound starts in the
                                        // freed player.
                                        manager.borrarFavoritos();
                                        cargarDatos();
                                        Utils.CridadaToast(Favoritos.this, "Ok, Favoritos borrats\ncorrectament");
                                        stopPlaying();
                                        mp = MediaPlayer.create(Favoritos.this, R.raw.ajustes_borrar);
                                        mp.start();
                                    }
                                })
                        .setNegativeButton(getString(R.string.dialog_no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = Alert.create();
                alert.show();
                // AlertDialog.getButton only returns a button once the dialog is shown, so the
                // positive button is coloured red after show().
                Button nbutton = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                nbutton.setTextColor(Color.RED);
            }
            return true;
        }
        // The home arrow is the up button enabled in Barra, and it closes the screen the same way
        // as back.
        if (id == android.R.id.home) {
            cerrar();
            return true;
        }
        if (id == R.id.informacio) {
            AlertDialog.Builder Alert = new AlertDialog.Builder(this);
            Alert.setMessage("Aqui es mostren els archius guardats com a favorits desde les diferents seccions. Deixa pitjat dos segons sobre el so a la llista per mostrar les opcions.");
            Alert.setPositiveButton("Acceptar", null);
            Alert.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {  // sobreescribimos el metodo por defecto de la maquina
        // The default back handling runs first, then cerrar adds the counter call, the exit
        // transition and the player cleanup.
        super.onBackPressed();
        cerrar();
    }

    public void cerrar() {
        // Utils.contador is called before finish(). Transicion follows finish() so its
        // overridePendingTransition applies to this exit. stopPlaying then releases the player and
        // resets the highlighted row.
        Utils.contador(this);
        finish();//cierra el activity actual
        Transicion();
        stopPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            adView.resume();
        }
        // The manager is opened before cargarDatos queries it. The list is therefore rebuilt from
        // fresh data each time the screen returns to the foreground.
        manager.open();
        cargarDatos();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            adView.pause();
        }
        // The database is closed on every pause and reopened in onResume, so no query may run
        // between these two calls.
        manager.close();
    }

    @Override
    public void onDestroy() {
        // The player is released before the activity is torn down, so a clip does not keep playing
        // after the screen is gone.
        stopPlaying();
        super.onDestroy();
        if (this.adView != null) {
            adView.destroy();
        }
    }

    /**
     * Listado de Favoritos
     */
    private void cargarDatos() {
        // Looks the list up again so the listener and adapter below attach to the view in the
        // current layout.
        list = (ListView) findViewById(R.id.listafav);

        // The old cursor is closed before the new query replaces the field. A reload therefore
        // never leaves the previous result set open.
        if (cursor != null) cursor.close();
        cursor = manager.mostrarFavoritos();
        from = new String[]{"nom_fav", "frase_fav", "seccio_fav"};
        to = new int[]{R.id.personaje, R.id.frase, R.id.seccion};
        adapter = new AdaptadorFav(getBaseContext(), R.layout.adapter_doble_fav, cursor, from, to);

        // The Handler posts to the main thread's queue, so setAdapter runs after the current
        // callback returns. The runnable builds its own adapter from cursor, from and to as they
        // are when it runs, replacing the adapter assigned just above.
        new Handler().post(new Runnable() {
            public void run() {
                adapter = new AdaptadorFav(getBaseContext(), R.layout.adapter_doble_fav, cursor, from, to);
                list.setAdapter(adapter);
            }
        });

        //Al pulsar sobre un item de la lista sonara el sonido de la frase -------------------------------------------------------------------
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                final TextView tvnom = (TextView) v.findViewById(R.id.personaje); //Passo un textView del Nom
                final TextView tvfrase = (TextView) v.findViewById(R.id.frase); //Passo un textView de la frase

                // getItemId returns the position, and the adapter draws row n from cursor row n,
                // so the tapped position is also the cursor row that holds that row's data.
                cursor.moveToPosition(position);
                if (mRowId != null) {
                    cursor = manager.sonidoFavoritos(mRowId);
                    startManagingCursor(cursor);
                }
                // so_fav holds the name of a raw resource. getIdentifier turns that name into a
                // resource id for MediaPlayer.create.
                String so_fav = cursor.getString(cursor.getColumnIndexOrThrow("so_fav"));

                try {
                    // Stopping first also turns the previously highlighted row back to brown
                    // before the new row is tinted.
                    stopPlaying();

                    mp = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(so_fav, "raw", getPackageName()));
                    mp.start();
                } catch (Exception e) {
                    // A stored sound name with no raw resource leaves mp null: the row is not marked.
                    e.printStackTrace();
                    return;
                }
                // The tapped row turns red while its sound plays. The completion listener below
                // restores the same brown tones that stopPlaying uses when playback ends on its
                // own.
                tvnom.setTextColor(getResources().getColor(R.color.rojo));
                tvfrase.setTextColor(getResources().getColor(R.color.rojo));

                previousNom = tvnom; //deixa a posicio inicial els textView quan parat el mp
                prevfrase = tvfrase;

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        tvnom.setTextColor(getResources().getColor(R.color.marron));
                        tvfrase.setTextColor(getResources().getColor(R.color.marron_flojo));
                    }
                });
            }
        });

        // The count shown comes from manager.contFavoritos(), not from the cursor. After every
        // reload it therefore gives the total number of favourites, shown as "<count> Frases".
        TextView txNum = (TextView) findViewById(R.id.numlista);
        txNum.setText(manager.contFavoritos() + " Frases");
    }

    /**
     * Releases the player and clears the field, so the next clip always starts from a new
     * MediaPlayer. The row colours are reset even when no player exists.
     */
    private void stopPlaying() {  //para el reproductor
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        if (previousNom != null && prevfrase != null) { //Vuelve el color inicial a los textView
            previousNom.setTextColor(getResources().getColor(R.color.marron));
            prevfrase.setTextColor(getResources().getColor(R.color.marron_flojo));
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // All five items share group 0, the list's view id and order 0, so onContextItemSelected
        // can tell them apart only by their titles.
        menu.add(0, v.getId(), 0, "Compartir");
        menu.add(0, v.getId(), 0, "Posar com a Notificacio");
        menu.add(0, v.getId(), 0, "Posar com a Cridada");
        menu.add(0, v.getId(), 0, "Posar com a Alarma");
        menu.add(0, v.getId(), 0, "Borrar de la llista");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position is the long-pressed row. The phrase and character texts are read from that
        // row's own views, and the sound name from the cursor at the same position.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        final int listPosition = info.position;
        View targetView = info.targetView;
        final String mFrase = (String) ((TextView) targetView.findViewById(R.id.frase)).getText();
        final String mPersonaje = (String) ((TextView) targetView.findViewById(R.id.personaje)).getText();

        cursor.moveToPosition(listPosition);
        String so_fav;
        if (mRowId != null) {
            cursor = manager.sonidoFavoritos(mRowId);
            startManagingCursor(cursor);
        }
        so_fav = cursor.getString(cursor.getColumnIndexOrThrow("so_fav"));

        // Compartir first plays its own confirmation clip, then passes the phrase's raw resource
        // id to Utils.savecomp. A true result shows the phrase in a toast, and false shows the
        // error toast.
        if (item.getTitle() == "Compartir") {
            stopPlaying();
            mp = MediaPlayer.create(this, R.raw.pam_compartir);
            mp.start();
            if (Utils.savecomp(this, getResources().getIdentifier(so_fav, "raw", getPackageName()))) {
                Utils.CompartirToast(this, getString(R.string.compartint) + "\n" + mFrase);
            } else {
                Utils.ErrorToast(this, getString(R.string.error));
            }
        } else if (item.getTitle() == "Posar com a Notificacio") {
            // The three "Posar com a" items follow the same pattern as Compartir, without the
            // clip: each passes the resource id to a different Utils save method, and its boolean
            // result picks the success or error toast.
            if (Utils.savenot(this, getResources().getIdentifier(so_fav, "raw", getPackageName()))) {
                Utils.CridadaToast(this, mFrase + "\n" + getString(R.string.notificacio));
            } else {
                Utils.ErrorToast(this, getString(R.string.error));
            }
        } else if (item.getTitle() == "Posar com a Cridada") {
            if (Utils.savering(this, getResources().getIdentifier(so_fav, "raw", getPackageName()))) {
                Utils.CridadaToast(this, mFrase + "\n" + getString(R.string.cridada));
            } else {
                Utils.ErrorToast(this, getString(R.string.error));
            }
        } else if (item.getTitle() == "Posar com a Alarma") {
            if (Utils.savealarm(this, getResources().getIdentifier(so_fav, "raw", getPackageName()))) {
                Utils.CridadaToast(this, mFrase + "\n" + getString(R.string.alarma));
            } else {
                Utils.ErrorToast(this, getString(R.string.error));
            }
        } else if (item.getTitle() == "Borrar de la llista") {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Vols borrar aquest element de la llista? \n\n" + mPersonaje + "\n" + mFrase)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.dialog_si),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Deletion is keyed on the phrase text, not on a row id.
                                    // cargarDatos then replaces the cursor, so the list and count
                                    // show the table after the delete.
                                    manager.borrarFavoritoFrase(mFrase);
                                    adapter.notifyDataSetChanged();
                                    cargarDatos();
                                    Utils.CridadaToast(Favoritos.this, "Ok, Borrat de la llista");
                                }
                            })
                    .setNegativeButton(getString(R.string.dialog_no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // A title matching none of the five items returns false, so other handlers can still
            // process the selection.
            return false;
        }
        return true;
    }

    /**
     * Fills each row by hand from the three favourite columns, keeping its own reference to the
     * cursor it was built with. A search or reload therefore creates a new adapter rather than
     * changing this one's cursor.
     */
    public class AdaptadorFav extends SimpleCursorAdapter {

        private final Context mContext;
        private final int mLayout;
        private final Cursor mCursor;
        private final LayoutInflater mLayoutInflater;

        public AdaptadorFav(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.mContext = context;
            this.mLayout = layout;
            this.mCursor = c;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * Each row gets its own view type because getItemViewType returns the position, so
         * ListView only recycles a view back into the row it was built for. With an empty cursor
         * it returns 1, because ListView rejects a type count below one.
         */
        @Override
        public int getViewTypeCount() {
            if (getCount() > 0) {
                return getCount();
            }
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Because the id equals the position, the id passed to click listeners is the row index,
         * not a database key.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // If the cursor cannot move to the position, convertView is returned as it came in and
            // nothing is bound.
            if (mCursor.moveToPosition(position)) {
                if (convertView == null) {
                    // A newly inflated row gets a ViewHolder in its tag. A recycled row reuses the
                    // holder so findViewById is not repeated.
                    convertView = mLayoutInflater.inflate(mLayout, null);

                    holder = new ViewHolder();
                    holder.nom = (TextView) convertView.findViewById(R.id.personaje);
                    holder.frase = (TextView) convertView.findViewById(R.id.frase);
                    holder.seccio = (TextView) convertView.findViewById(R.id.seccion);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // The columns are looked up by name on every bind. The names must match those in
                // the from array and the DbManager queries.
                String nombre = mCursor.getString(mCursor.getColumnIndex("nom_fav"));
                String frase = mCursor.getString(mCursor.getColumnIndex("frase_fav"));
                String sec_fav = mCursor.getString(mCursor.getColumnIndex("seccio_fav"));
                holder.nom.setText(nombre);
                holder.frase.setText(frase);
                holder.seccio.setText(sec_fav);

            }
            return convertView;
        }

        /**
         * Caches the three TextViews of one row so getView can set their text directly.
         */
        private class ViewHolder {
            TextView nom;
            TextView frase;
            TextView seccio;
        }
    }

    /*** METODOS AUXILIARES ***/

    //------- Publicidad ---------------------------------------------------------------------*/
    public void publi() {
        // Finds the AdView in this layout and hands it to Utils.publi.
        Utils.publi((AdView) findViewById(R.id.adView));
    }
    /*-----------------------------------------------------------------------------------------*/

    /*-------------------------- BARRA ESTADO -------------------------------*/
    public void Barra_top() {
        // Window.setStatusBarColor exists from Lollipop on, so older devices keep their default
        // status bar. "colors" values "1" to "8" each pick one colour, and any other value leaves
        // the bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String colorStats = prefs.getString("colors", "1");
            //Cambia el color de la barra superior
            if (colorStats.equals("1")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_negro));
            } else if (colorStats.equals("2")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_azul));
            } else if (colorStats.equals("3")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_marron));
            } else if (colorStats.equals("4")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_rojo));
            } else if (colorStats.equals("5")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde));
            } else if (colorStats.equals("6")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde_oscuro));
            } else if (colorStats.equals("7")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_grisblavos));
            } else if (colorStats.equals("8")) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.top_groc));
            }
        }
    }

    /*-------------------------- BARRA NAVEGACION -------------------------------*/
    public void Barra() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tituloToolbar = (TextView) findViewById(R.id.toolbar_title);
        // The toolbar must become the support action bar before onCreateOptionsMenu inflates the
        // search menu into it.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home, and
            // clears the action bar's own title.
            getSupportActionBar().setTitle(null);
        }
        //Cambia el color de la barra actionbar
        String colorBar = prefs.getString("colors", "1");
        if (colorBar.equals("1")) {
            toolbar.setBackgroundResource(R.color.bar_negro);
        } else if (colorBar.equals("2")) {
            toolbar.setBackgroundResource(R.color.bar_azul);
        } else if (colorBar.equals("3")) {
            toolbar.setBackgroundResource(R.color.bar_marron);
        } else if (colorBar.equals("4")) {
            toolbar.setBackgroundResource(R.color.bar_rojo);
        } else if (colorBar.equals("5")) {
            toolbar.setBackgroundResource(R.color.bar_verde);
        } else if (colorBar.equals("6")) {
            toolbar.setBackgroundResource(R.color.bar_verde_oscuro);
        } else if (colorBar.equals("7")) {
            toolbar.setBackgroundResource(R.color.grisblavos);
        } else if (colorBar.equals("8")) {
            toolbar.setBackgroundResource(R.color.groc);
        }
    }

    /*-------------------------------------*/
    public void Transicion() {
        // The "transicio" key defaults to "1". Values "1" to "4" pair the no_cambiar enter
        // animation with one exit animation. "5" and any other value leave the system's default
        // transition.
        String transicion = prefs.getString("transicio", "1");
        //Transicion entre activitys
        if (transicion.equals("1")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.fade_out);  //al salir
        } else if (transicion.equals("2")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.slide_down);
        } else if (transicion.equals("3")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.izda_out);
        } else if (transicion.equals("4")) {
            overridePendingTransition(R.anim.no_cambiar, R.anim.dcha_out);
        } else if (transicion.equals("5")) {
        }
    }
}
