/*
 * Shows a list of sound clips, each row holding a name and a phrase, and plays the clip at the
 * tapped position through one shared MediaPlayer. While a clip plays, its row is tinted red until
 * playback ends. A long press offers sharing the clip or setting it as notification, ringtone or
 * alarm through Utils helpers. Each row's checkbox adds the phrase to a favorites database through
 * DbManager, or removes it; the database is opened in onResume and closed in onPause. The toolbar
 * color, status bar color, list animation and exit transition all come from string values in the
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

public class Extres extends AppCompatActivity {
	
	/**
	 * Assigned in publi() at the end of onCreate; the lifecycle methods check it for null before
	 * resuming, pausing or destroying it.
	 */
	private AdView adView;
	
	private ListView list;
    ArrayAdapter<String> adapter;
    Toolbar toolbar;
  	/**
  	 * The one player used by row taps, the share action and the favorite toggles; stopPlaying()
  	 * stops, releases and nulls it before each new player is created.
  	 */
  	MediaPlayer mp; 
  	/**
  	 * The name and phrase views of the last tapped row, kept so stopPlaying() can restore their
  	 * brown colors when a clip is cut short.
  	 */
  	TextView previousView = null;
  	TextView prevfrase = null;
  	TextView tituloToolbar;
  	TextView titulo_ext;
  	/**
  	 * Favorites store; opened in onResume and closed in onPause.
  	 */
  	DbManager manager;
  	SharedPreferences prefs;
  	
    @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.extres);
         // prefs has to be set before Barra_top() and Barra(), because both read the "colors" key
         // from it.
         prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
         manager = new DbManager(this);
     
         Barra_top();
         Barra();
         
         getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

         // Rows come from parallel arrays in Sonidos: name resource ids and phrases here, and
         // sound ids in sonidos_extres. A row's position indexes all of them, so they must keep
         // the same length and order.
         adapter = new AdapterExtres(this, Sonidos.nom_extres, Sonidos.frases_extres);

         list = (ListView)findViewById(R.id.listaextres);
         
         list.setAdapter(adapter);
     	
         list.setTextFilterEnabled(true);  
         list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 			public void onItemClick(AdapterView<?> parent, View view, int i,long id) {
 					// Releases any clip still playing and restores the previous row's colors
 					// before this row is highlighted.
 					stopPlaying();
 	    			mp = MediaPlayer.create(Extres.this, Sonidos.sonidos_extres[i]);
 	    			mp.start();
 	    			final TextView tvnom = (TextView) view.findViewById(R.id.personaje);	
 	    			final TextView tvfrase = (TextView) view.findViewById(R.id.frase);	
 	    			tvnom.setTextColor(getResources().getColor(R.color.rojo));
 	    			tvfrase.setTextColor(getResources().getColor(R.color.rojo));
 	                previousView = tvnom;
 	                prevfrase = tvfrase;
 	                // When the clip ends by itself, this row's captured views go back to brown; if
 	                // another tap interrupts it first, stopPlaying() does the same through
 	                // previousView and prevfrase.
 	                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
 	    			 public void onCompletion(MediaPlayer player) {
 	                     tvnom.setTextColor(getResources().getColor(R.color.marron));
 	                     tvfrase.setTextColor(getResources().getColor(R.color.marron_flojo));
 	                 }
 	             });
 	           }             
         	});
         // Long presses on rows open the menu built in onCreateContextMenu.
         registerForContextMenu(list);
         
         prefs = PreferenceManager.getDefaultSharedPreferences(this);
	   	 // "1", the default when the key is missing, leaves the list unanimated; "2" to "5" pick a
	   	 // layout animation; any other value also leaves none.
	   	 String animacio = prefs.getString("animacions", "1");
	   
	   		if(animacio.equals("1")){ 
	   		//No anim
	   		}
	   		
	   		if(animacio.equals("2")){
	   		//Fade in
	   		LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this,R.anim.fade_in_layout);	
	   		list.setLayoutAnimation(lac);
	   		}
	   		
	   		
	   		if(animacio.equals("3")){
	   		//left in
	   	    LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this,R.anim.left_in_layout);	
	   	    list.setLayoutAnimation(lac);
	   		}
	   			
	   		if(animacio.equals("4")){
	   		//right in
	   		LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this,R.anim.right_in_layout);	
	   		list.setLayoutAnimation(lac);	
	   		}
	   		
	   		if(animacio.equals("5")){
	   		//bottom in
	  	    LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this,R.anim.slide_bottom_layout);	
	  		list.setLayoutAnimation(lac);
	   		}
 		
	   	    // Besides getting the font, this title's text is saved as the group of each favorite
	   	    // added from this screen.
	   	    titulo_ext =(TextView)findViewById(R.id.titulo_extres);
		    Typeface type = Typeface.createFromAsset(getAssets(),"fonts/aniron.ttf");  
		    titulo_ext.setTypeface(type);
		    
		    publi();
     }

    @Override
     public boolean onCreateOptionsMenu(Menu menu) {
    	 return super.onCreateOptionsMenu(menu);
     }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	    int id = item.getItemId();
	 
		// The up arrow enabled in Barra() closes the screen the same way as back.
		if(id == android.R.id.home){ 
     	cerrar();
     	return true;
		}
	
		return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onBackPressed(){
    	// Besides the default back handling, cerrar() updates the Utils counter, applies the exit
    	// transition and stops the sound.
    	super.onBackPressed();
    	 cerrar();	      
    }
    
    /**
     * Transicion() comes right after finish() so that its overridePendingTransition applies to
     * this activity's exit.
     */
    public void cerrar (){
    	Utils.contador(this);
    	finish();
     	Transicion();
     	stopPlaying();
    }
    
    private void stopPlaying() { 
        if( mp != null){
        	mp.stop();
            mp.release();
            mp=null;
        }
    	// Both views are set together on every tap, so checking both only skips the case where no
    	// row has been tapped yet.
    	if(previousView!=null && prevfrase!=null){
      	previousView.setTextColor(getResources().getColor(R.color.marron));
      	prevfrase.setTextColor(getResources().getColor(R.color.marron_flojo));
    	}
    }   

    @Override
    public void onResume() {
      super.onResume();
      if(adView != null){
          adView.resume();
        }
    manager.open();
    }
    
    @Override
    public void onPause() {
    super.onPause();
      if(adView != null){
       adView.pause();
      }
    manager.close();
    }

    @Override
    public void onDestroy() {
      stopPlaying();
      if(adView != null){
      adView.destroy();
     }
     super.onDestroy();
    }
    
    public void publi (){
		adView = (AdView) this.findViewById(R.id.adView);
		Utils.publi (adView);
	}

	public void Barra_top () {
 	   // Window.setStatusBarColor exists only from Lollipop on, so older devices keep their
 	   // default. Values "1" to "8" pick a color, "1" is used when the key is missing, and other
 	   // values leave the bar unchanged.
 	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
 			 
 			String valor = prefs.getString("colors", "1");
 	   	
 	   			if (valor.equals("1")) {
 	   				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_negro));
 	   			}
 	   			if (valor.equals("2")) {
 	   				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_azul));
 	   			}
 	   			
 	   			if (valor.equals("3")) {
 	   				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_marron));
 	   			}

 	   			if (valor.equals("4")) {
 	   				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_rojo));
 	   			}
 	   		
 	   			if (valor.equals("5")) {
 	   				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde));
 	   			}
 	   			
 	   			if (valor.equals("6")) {
 	   				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde_oscuro));
 	   			}
 	   			if (valor.equals("7")) {
 	   				getWindow().setStatusBarColor(getResources().getColor(R.color.top_grisblavos));
 	   			}
 	   			
 	   			if (valor.equals("8")) {
 	   				getWindow().setStatusBarColor(getResources().getColor(R.color.top_groc));
 	   			}
 	     	}
 	   	}
	
	public void Barra () {
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		tituloToolbar = (TextView) findViewById(R.id.toolbar_title);
		// The toolbar becomes the action bar, so the up button and onOptionsItemSelected work
		// through it; its default title is cleared.
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null){
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
				getSupportActionBar().setTitle(null);
		}

		// This is the same "colors" key that Barra_top() reads, so the toolbar and status bar
		// follow one setting.
		String valor = prefs.getString("colors", "1");

		if (valor.equals("1")) {
			toolbar.setBackgroundResource(R.color.bar_negro);
		}
		
		if (valor.equals("2")) {
			toolbar.setBackgroundResource(R.color.bar_azul);
		}
		
			if (valor.equals("3")) {
			toolbar.setBackgroundResource(R.color.bar_marron);
		}
			
			if (valor.equals("4")) {
			toolbar.setBackgroundResource(R.color.bar_rojo);
			}
			
			if (valor.equals("5")) {
			toolbar.setBackgroundResource(R.color.bar_verde);
			}

			if (valor.equals("6")) {
			toolbar.setBackgroundResource(R.color.bar_verde_oscuro);
			}
			if (valor.equals("7")) {
			toolbar.setBackgroundResource(R.color.grisblavos);
			}
		
			if (valor.equals("8")) {
			toolbar.setBackgroundResource(R.color.groc);
			}
	}
	

	public void Transicion() {
 	   // The first animation is for the screen being shown and the second for this one leaving.
 	   // "5" and any unknown value keep the system default.
 	   String transicio = prefs.getString("transicio", "1");
 	   
 	   		if(transicio.equals("1")){ 
 	   			overridePendingTransition (R.anim.no_cambiar,R.anim.fade_out);
 	   		}
 	   		if(transicio.equals("2")){ 
 	   		overridePendingTransition (R.anim.no_cambiar,R.anim.slide_down);
 	   		}
 	   		if(transicio.equals("3")){
 	   		overridePendingTransition (R.anim.no_cambiar,R.anim.izda_out);
 	   		}
 	   		if(transicio.equals("4")){
 	   		overridePendingTransition (R.anim.no_cambiar,R.anim.dcha_out);
 	   		}
 	   		if(transicio.equals("5")){
 	   		}
  	   }
    
    //Mantiene pulsado popUp
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
      super.onCreateContextMenu(menu, v, menuInfo);
      // All four items share group 0, the list's id and order 0, so onContextItemSelected can tell
      // them apart only by title; these titles must match the ones compared there.
      menu.add(0, v.getId(), 0, "Compartir"); 
	  menu.add(0, v.getId(), 0, "Posar com a Notificacio");
      menu.add(0, v.getId(), 0, "Posar com a Cridada");
      menu.add(0, v.getId(), 0, "Posar com a Alarma");
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    // position is the long-pressed row, which indexes the same Sonidos arrays as a tap does.
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    int index = info.position;
	      
	       
	    // Sharing first plays its own confirmation clip, then hands the row's clip to
	    // Utils.savecomp and shows a toast for success or failure.
	    if (item.getTitle() == "Compartir"){
	    	stopPlaying();
	    	mp = MediaPlayer.create(Extres.this, R.raw.pam_compartir);
		 	mp.start();
	      	String frase = Sonidos.frases_extres[index];
	      	if (Sonidos.sonidos_extres.length>0){
	      		if (Utils.savecomp(Extres.this,Sonidos.sonidos_extres[index])){
        		Utils.CompartirToast(Extres.this,getString(R.string.compartint)+"\n"+frase);
	     		} else {
	     			Utils.ErrorToast(Extres.this,getString(R.string.error));
	     		}
	      	}
	    	return true;
	    } else if (item.getTitle() == "Posar com a Notificacio"){
	    	String frase = Sonidos.frases_extres[index];
	      	if (Sonidos.sonidos_extres.length>0){
	      		if (Utils.savenot(Extres.this,Sonidos.sonidos_extres[index])){
	      			Utils.CridadaToast(Extres.this, frase+"\n"+getString(R.string.notificacio));
	      		
	     		} else {
	     			Utils.ErrorToast(Extres.this,getString(R.string.error));
	     		}
	      	}
	    	return true;
	     } else if (item.getTitle() == "Posar com a Cridada"){
	      	String frase = Sonidos.frases_extres[index];
	      	if (Sonidos.sonidos_extres.length>0) {   
	      		if (Utils.savering(Extres.this,Sonidos.sonidos_extres[index])){
	      		Utils.CridadaToast(Extres.this, frase+"\n"+getString(R.string.cridada));
	     		} else {
	     			Utils.ErrorToast(Extres.this,getString(R.string.error));
	     		}
	      	}
	    	return true;
	     } else if (item.getTitle() == "Posar com a Alarma"){
	      	String frase = Sonidos.frases_extres[index];
	      	if (Sonidos.sonidos_extres.length>0) {   
	      		if (Utils.savealarm (Extres.this,Sonidos.sonidos_extres[index])){
	      		Utils.CridadaToast(Extres.this, frase+"\n"+getString(R.string.alarma));
	     		} else {
	     			Utils.ErrorToast(Extres.this,getString(R.string.error));
	     		}
	      	}
	    	return true;
	     } 
    	// Returning false for any other title leaves the item to default handling.
    	return false;
    	}
    
    public class AdapterExtres extends ArrayAdapter<String> {
    	  
  	  private CheckBox cb;
  	  private Context context;
  	  private int[] nombextra;
  	  private String[] frasextra;

  	  public AdapterExtres(Context context, int[] nombextra, String[] frasextra){    	 
  	  super(context, R.layout.adapter_doble_cb, frasextra);
	  this.nombextra = nombextra;
	  this.frasextra = frasextra;
	  this.context= context;
	   }

	@Override
	public int getViewTypeCount() {
	return getCount();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

	ViewHolder holder;
	View vi = convertView;

	  if (convertView == null ) {
	    LayoutInflater inflater = LayoutInflater.from(context);
	    vi = inflater.inflate(R.layout.adapter_doble_cb, null);

	    holder = new ViewHolder();

	    // Cache the inflated Views in the holder.
	    holder.nom = (TextView) vi.findViewById(R.id.personaje);
	    holder.frase = (TextView) vi.findViewById(R.id.frase) ;
	    holder.cb = (CheckBox) vi.findViewById(R.id.img_fav) ;

	    // Cache the holder in the row View.
	    vi.setTag(holder);
	  } else {
	    holder = (ViewHolder) vi.getTag(); 
	    }

	    // Update or set information in your textviews
	    	
		holder.nom.setText(nombextra[position]);
		holder.frase.setText(frasextra[position]);
  
	    // THIS IS WHERE YOU RELATE THE CHECKBOX TO YOUR DATA
			
		final String fraseFavorita = Sonidos.frases_extres[position];
		// The checkbox is checked only when Existe returns a string equal to the phrase; a null
		// result makes equals false, so the box stays unchecked.
		if(fraseFavorita.equals(manager.Existe(fraseFavorita))) {
			holder.cb.setChecked(true);
				} else {
			holder.cb.setChecked(false);
					}
		// The listener is attached after setChecked, so the state set above is not handled by this
		// new listener.
		holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							stopPlaying();	
							String nom = getResources().getString(Sonidos.nom_extres[position]);
							if (isChecked){
								String nombre = getResources().getString(Sonidos.nom_extres[position]);
								String frase = Sonidos.frases_extres[position];
								// The group is whatever text the screen title shows at the time of
								// the click.
								String grupo = titulo_ext.getText().toString();
								String sonido = getResources().getString(Sonidos.sonidos_extres[position]);
								String[] sonDiv = sonido.split("/");
								// The string read for the sound resource is cut after its last '/'
								// and then before its first '.'. For example, "res/raw/clip_a.mp3"
								// gives "clip_a.mp3" and then "clip_a", the bare name stored with
								// the favorite.
								String soundlast = sonDiv[sonDiv.length-1];
								soundlast = soundlast.split("\\.")[0];
								manager.insertarFavorito(nombre, frase, grupo, soundlast);
								Utils.CridadaToast(Extres.this,nom+"\n"+getString(R.string.afegit_favoritos));
								Log.i("panereta", nom+" Afegit a Favoritos");
								stopPlaying();
								mp = MediaPlayer.create(Extres.this, Sonidos.favOn);
							 	mp.start();
							}else{
								// Removal matches on the phrase, the same key Existe is checked
								// with above.
								manager.borrarFavoritoFrase(fraseFavorita);
								stopPlaying();
								mp = MediaPlayer.create(Extres.this, Sonidos.favOff);
							 	mp.start();
							 	Utils.ErrorToast(Extres.this,"OK, Borrat de favoritos");
								}
							}
						});

				return vi;
			}
					@Override
					public long getItemId(int position) {
					return position;
					}
			}
}
