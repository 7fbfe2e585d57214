/*
 * Shows one list of sound clips, built from the parallel arrays in Sonidos, where a tap plays the
 * clip and paints its row red until playback ends. A long press opens a context menu that shares
 * the clip or sets it as notification, ringtone or alarm through Utils, and each row's checkbox
 * adds or removes the clip in the favourites table kept by DbManager. The shared preferences keys
 * "colors", "animacions" and "transicio" pick the status bar and toolbar colours, the list entry
 * animation and the exit transition. The single MediaPlayer field mp and the last highlighted row
 * are shared by every handler, and stopPlaying releases the player and resets that row before any
 * new sound starts. The database is opened in onResume and closed in onPause, and the adapter and
 * checkbox listeners query and update it.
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

public class Dos_caires extends AppCompatActivity {

		/**
		 * Opened in onResume and closed in onPause; getView and the checkbox listener read and
		 * write favourites through it.
		 */
		DbManager manager;
		ArrayAdapter<String> adapter;
		Toolbar toolbar;
		TextView tituloToolbar;	
		SharedPreferences prefs;
		/**
		 * The only player in the activity; every path that starts a sound calls stopPlaying first,
		 * so at most one clip plays at a time.
		 */
		MediaPlayer mp; 
		private ListView list;
		/**
		 * The name and phrase views of the last tapped row, kept so stopPlaying can paint them
		 * back in brown when another sound starts or the activity closes.
		 */
		TextView previusView = null;
		TextView prevfrase = null;
		TextView titulo2;
		private AdView adView;

		    @Override
			protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.dos_caires);
		 		
		      	// Must be set before Barra_top and Barra, which both read the "colors" key from
		      	// prefs.
		      	prefs = PreferenceManager.getDefaultSharedPreferences(
		      			getApplicationContext());
		      	manager = new DbManager(this);
		      		
		        Barra_top();	
		     	Barra();
		     										// hide keybord inicial
		 	    getWindow().setSoftInputMode(WindowManager
		 												.LayoutParams
		 												.SOFT_INPUT_STATE_HIDDEN);                                                              
			     
				// Names come from nombdc as string resource ids and phrases from titulosdc, and
				// the click and menu handlers index sonidosdc with the same position, so the three
				// arrays must line up entry for entry.
				adapter = new AdapterDosCaires(this, Sonidos.nombdc,Sonidos.titulosdc);		 
								
				list = (ListView) findViewById(R.id.listadc);	  
				list.setAdapter(adapter);                                             
				list.setTextFilterEnabled(true);
								
					list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(
									AdapterView<?> parent, View view,int position, long id) {	
											
								// Releases any clip still playing and restores the colours of the
								// previously highlighted row before this row takes over.
								stopPlaying();
										
								// The raw resource at the same index as the tapped row is played;
								// for position 2 that is Sonidos.sonidosdc[2].
								mp = MediaPlayer.create(Dos_caires.this,Sonidos.sonidosdc[position]);
								mp.start(); 
								
								final TextView tvnom = (TextView)view.findViewById(R.id.personaje);
								final TextView tvfrase = (TextView)view.findViewById(R.id.frase);
								tvnom.setTextColor(getResources().getColor(R.color.rojo));
								tvfrase.setTextColor(getResources().getColor(R.color.rojo));
										
								// Saved so a later stopPlaying can reset this row if it is
								// interrupted before playback completes.
								previusView = tvnom;
								prevfrase = tvfrase;
										
								// On natural completion only the colours are reset; the finished
								// player stays in mp until the next stopPlaying releases it.
								mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
									//change back color when song is completed.
									public void onCompletion(MediaPlayer mp) {
											tvnom.setTextColor(getResources().getColor(R.color.marron));
											tvfrase.setTextColor(getResources().getColor(R.color.marron_flojo));
											}
										});	
									}
								});
					    
					    // Makes a long press on a row call onCreateContextMenu, and the chosen
					    // item arrives in onContextItemSelected with that row's position.
					    registerForContextMenu(list);
						
						 /// animaciones de la listview
						
						prefs = PreferenceManager.getDefaultSharedPreferences(this);
						
					     // With the default "1", or with any value outside 2 to 5, no layout
					     // animation is set and the rows appear without one.
					     String animacio = prefs.getString("animacions", "1");
						
					     if(animacio.equals("1")){
							 }
					     
					     if(animacio.equals("2")){
					    	 LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this,
					    			 								R.anim.fade_in_layout);
					    	 list.setLayoutAnimation(controller);
				                 }
					     
					     if(animacio.equals("3")){
					    	 LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this,
					    			 								R.anim.left_in_layout);	    
					    	 list.setLayoutAnimation(controller);
		                     }
					     
					     if(animacio.equals("4")){
					    	 LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this,
					    			 								R.anim.right_in_layout);		    
					    	 list.setLayoutAnimation(controller);
		                     }
					     
					     if(animacio.equals("5")){			    
					    	 LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this,
					    			 								R.anim.slide_bottom_layout);
					    	 list.setLayoutAnimation(controller);
		                     }		 
					     
					//cambiem font del titol                
				     
					titulo2 = (TextView) this.findViewById(R.id.titulo2);  		 
					// The title font is loaded from the app's assets each time the activity is
					// created.
					Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/aniron.ttf"); 					 					
					titulo2.setTypeface(tf2);    
										
				//*******************************************
				//     PUblicidad
				//*******************************************
					
						publi();		
							
			
		    }  
		    
		    
		    @Override
			public boolean onCreateOptionsMenu(Menu menu) { 
				    return super.onCreateOptionsMenu(menu);
			}
		    
		    @Override
			public boolean onOptionsItemSelected(MenuItem item) {
			 	    int id = item.getItemId();
			 	    // The home button is the up arrow enabled in Barra, and it closes the screen
			 	    // the same way as Back.
			 	    if (id == android.R.id.home){
				 	    cerrar();
				 	    return true;
				 	        }				 	 
				 	    return super.onOptionsItemSelected(item);			 	    
			}	   	    
		    
		    @Override
			public void onBackPressed(){	    
			 	    // The default Back handling runs first, then cerrar applies the configured
			 	    // exit transition and stops any sound.
			 	    super.onBackPressed();	    
			 	    cerrar();
		    }	    
		
		@Override 
	    public void onResume(){ 
	       super.onResume(); 
	 
	        if (adView != null) {
	            adView.resume();
	        }
		   
		           // Paired with close in onPause, so the favourites queries in getView and the
		           // checkbox listener run while the activity is in the foreground.
		           manager.open();			  
	    } 
	 
	    @Override 
	 public void onPause(){ 
	        super.onPause(); 
	        if (adView != null) {
	            adView.pause();
	           }
	         manager.close();
	    }
	    
		 @Override
		public void onDestroy() {
			// Releases the player so no clip keeps playing after the activity is gone.
			stopPlaying();
			if (adView != null) {
	            adView.destroy();
	        }	       
	           super.onDestroy();
	       }
			
// *******************************************
//   PUBLICIDAD
// *******************************************
		  public void publi(){
		    //1 - AdView
			     adView = (AdView) this.findViewById(R.id.adView);
			                       // Utils.publi sets up the banner; the lifecycle methods
			                       // null-check adView before resuming, pausing or destroying it.
			                       Utils.publi(adView);
			  }
		
		//*******************************************
		//     Funcion para cerrar activity
		//********************************************   
		  public void cerrar(){
		    	
		    	// Utils.contador is called with this activity before it finishes.
		    	Utils.contador(this);
				
				finish();
				
				// overridePendingTransition has to follow finish to replace the exit animation;
				// the entering screen gets no_cambiar and this one leaves with the chosen
				// animation.
				Transicion();
				
				stopPlaying();
		    }   
		    
		// ****************************************
		//  BARRA TOP IN API 21
		// ****************************************
		  public void Barra_top(){
			    // Window.setStatusBarColor exists only from API 21, so older devices keep the
			    // theme's status bar.
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			    	
				// "1" is the default; a value outside 1 to 8 leaves the status bar colour
				// unchanged.
				String color = prefs.getString("colors", "1");
			
					if(color.equals("1")){   
							
		    	     /// set the top bar color
		    	    	  
					this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_negro));}
					else if(color.equals("2")){
					this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_azul));}
					else if(color.equals("3")){
					this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_marron));}
					else if(color.equals("4")){
					this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_rojo));}
					else if(color.equals("5")){
					this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde));}
					else if(color.equals("6")){
					this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde_oscuro));}
					else if(color.equals("7")){
					this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_grisblavos));}
					else if(color.equals("8")){
					this.getWindow().setStatusBarColor(getResources().getColor(R.color.top_groc));}
			    }
		    }
				
		// *******************************************************
		//     TOOLBAR = COLORES segun SETTINGS	
		// ******************************************************
		  public void Barra() {
			    toolbar = (Toolbar) findViewById(R.id.toolbar);
			    tituloToolbar = (TextView) findViewById(R.id.toolbar_title);
			    
			    // The toolbar becomes the action bar so the up arrow and options menu callbacks
			    // work; the title is cleared so the bar shows no action bar title text.
			    setSupportActionBar(toolbar);
			    
			    if (getSupportActionBar() != null) {
				    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				    getSupportActionBar().setHomeButtonEnabled(true);
				    getSupportActionBar().setTitle(null);
				    }
			    
			   // Reads the same "colors" key as Barra_top, so the toolbar and status bar use
			   // matching shades, for example "2" gives bar_azul here and top_bar_azul there.
			   String color = prefs.getString("colors", "1");
							  
				   if(color.equals("1")){
					   toolbar.setBackgroundResource(R.color.bar_negro);
				   	     }
				   
				   if(color.equals("2")){
					   toolbar.setBackgroundResource(R.color.bar_azul);
		             	}
				   
				   if(color.equals("3")){
					   toolbar.setBackgroundResource(R.color.bar_marron); 
		             	}
				   
				   if(color.equals("4")){
					   toolbar.setBackgroundResource(R.color.bar_rojo);
				   	    }
				   
				   if(color.equals("5")){
					   toolbar.setBackgroundResource(R.color.bar_verde);
		  	         	}
				   
				   if(color.equals("6")){
					   toolbar.setBackgroundResource(R.color.bar_verde_oscuro);
		  	         	}
				   
				   if(color.equals("7")){
					   toolbar.setBackgroundResource(R.color.grisblavos);
				   		 }
				   
				   if(color.equals("8")){
					   toolbar.setBackgroundResource(R.color.groc);
		  	             }
		    }	  	
		// ****************************************
		//     TRANSICION
		// *****************************************
		  public void Transicion(){
			    		    	
		    	// "5" and any value outside 1 to 4 leave the system's default transition in place.
		    	String transicio = prefs.getString("transicio", "1");
		    	
			    	   if(transicio.equals("1")){
						    overridePendingTransition(R.anim.no_cambiar,
						                              R.anim.fade_out);
						                    }
			    	   
			    	   if(transicio.equals("2")){
						    overridePendingTransition(R.anim.no_cambiar,
						                              R.anim.slide_down);
						                    }
			    	   
			    	   if(transicio.equals("3")){
						    overridePendingTransition(R.anim.no_cambiar,
						                              R.anim.izda_out);
						                    }
			    	   
			    	   if(transicio.equals("4")){
						    overridePendingTransition(R.anim.no_cambiar,
						                              R.anim.dcha_out);
						                    }
			    	   
			    	   if(transicio.equals("5")){ //sin transicion
						    
						                          }		    	   
			    	
			}
		
		 // **************************************************
			//    LISTVIEW EVENTO LONG CLICK	   	 		  	 
		 // **************************************************
		   
		   @Override
		   public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {    
				 
				 super.onCreateContextMenu(menu, view, menuInfo);
				 
				 // All four items share group 0, the list's id and order 0, so
				 // onContextItemSelected tells them apart only by their title text.
				 menu.add(0, view.getId(), 0, "Compartir");
				 menu.add(0, view.getId(), 0, "Posar com a Notificacio");
				 menu.add(0, view.getId(), 0, "Posar com a Cridada");
				 menu.add(0, view.getId(), 0, "Posar com a Alarma");
				 			 
			    }
		   
		   
			@Override
			public boolean onContextItemSelected(MenuItem item) {
			    	
				 // The cast holds because the menu is registered on the ListView, which supplies
				 // AdapterContextMenuInfo with the long-pressed row position.
				 AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
				 int position=info.position; 
				 
				 	    	   // Each branch matches one of the titles added in
				 	    	   // onCreateContextMenu and returns true to mark the selection
				 	    	   // handled.
				 	    	   if (item.getTitle()=="Compartir"){
				 	    		   
				 	    		   // The clip that may be playing is stopped before the share sound
				 	    		   // takes over mp.
				 	    		   stopPlaying();
				 	    		   // A short confirmation sound replaces whatever was playing
				 	    		   // before the share starts.
				 	    		   mp = MediaPlayer.create(this,R.raw.pam_compartir);
								   mp.start();
								   
								  String name = Sonidos.titulosdc[position];
							      // The clip is chosen by the same position as its title, so name
							      // and audio belong to the same row.
							      if (Sonidos.sonidosdc.length>0) { 
				                  int id = Sonidos.sonidosdc[position]; 
				                  // Utils.savecomp reports success as a boolean, which picks
				                  // between the sharing toast that names the clip and the generic
				                  // error toast.
				                  if(Utils.savecomp(Dos_caires.this,id)){	                	   	            	  	  
				                	     Utils.CompartirToast(this, 
				                	    		 getString(R.string.compartint)+"\n"+name);}
				                  else {Utils.ErrorToast(this,getString(R.string.error));}
				                  	}
									   return true;
				
				 }
				 	    	   
				 	    	   if (item.getTitle()=="Posar com a Notificacio"){
				 	    		   
				 	    		  String name = Sonidos.titulosdc[position];
							      if (Sonidos.sonidosdc.length>0) { 
							                  int id = Sonidos.sonidosdc[position]; 							                  
							                  // Same pattern as sharing, with Utils.savenot, but
							                  // no confirmation sound is played.
							                  if(Utils.savenot(Dos_caires.this,id)){	                	   	            	  	  
							                	     Utils.CridadaToast(this, name+"\n"+getString(R.string.notificacio));}
							                  else {Utils.ErrorToast(this,getString(R.string.error));}
							                  	}                 						  
								   return true;
									 
				 			}
						    	   
			 	    	   if (item.getTitle()=="Posar com a Cridada"){
			 	    		   
			 	    		  String name = Sonidos.titulosdc[position];
						      if (Sonidos.sonidosdc.length>0) { 
						                  int id = Sonidos.sonidosdc[position]; 							                  
						                  // Utils.savering decides success, and the toast pairs
						                  // the clip name with the ringtone message.
						                  if(Utils.savering(Dos_caires.this,id)){	                	   	            	  	  
						                	     Utils.CridadaToast(this, name+"\n"+getString(R.string.cridada));}
						                  else {Utils.ErrorToast(this,getString(R.string.error));}
						                  	}                 						  
							   return true;
								 
			 			}  
					 	    	   
			 	    	if (item.getTitle()=="Posar com a Alarma"){
			 	    		   
			 	    		  String name = Sonidos.titulosdc[position];
						      if (Sonidos.sonidosdc.length>0) { 
						                  int id = Sonidos.sonidosdc[position]; 							                  
						                  // Utils.savealarm decides success, and the toast pairs
						                  // the clip name with the alarm message.
						                  if(Utils.savealarm(Dos_caires.this,id)){	                	   	            	  	  
						                	     Utils.CridadaToast(this, name+"\n"+getString(R.string.alarma));}
						                  else {Utils.ErrorToast(this,getString(R.string.error));}
						                  	}                 						  
							   return true;
								 
			 			}  		  
					 	    	   
					 	    	   
					// Titles that match no branch are left unhandled.
					return false; 
				  }
			// **************************************************
			//    LISTVIEW 2 checkboxes  ENVENTOS		   	 		  	 
			// **************************************************	   
			public class AdapterDosCaires extends ArrayAdapter<String> {
			    	
			    	/**
			    	 * References to the arrays passed in; phrases fill the rows and also back the
			    	 * ArrayAdapter's item count.
			    	 */
			    	private String[] frasedc;
			    	private int[] nombdc; 
			    	private Context context;
			    	
			    	
					public AdapterDosCaires(Context context,
							int[] nombdc,String[] frasedc) {
						// Passing frasedc to the superclass makes getCount equal to the number of
						// phrases.
						super(context, R.layout.adapter_doble_cb, frasedc);
				
						this.nombdc= nombdc ;						
						this.frasedc = frasedc ;
						this.context = context ;					
					}

					@Override
					public int getViewTypeCount() {				
						// Together with getItemViewType returning the position, each row is its
						// own view type, so the ListView only hands back a recycled view built for
						// that same position; row 3 never receives row 5's view.
						return getCount();
					}

					@Override
					public int getItemViewType(int position) {				
						return position;
					}

					@Override
					public View getView(final int position, View convertView, ViewGroup parent) {
					    final ViewHolder holder;
					    // Without a recycled view, a row is inflated and its three child views are
					    // looked up once and kept in a ViewHolder tag.
					    if (convertView == null) { 
					        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doble_cb, null);
					        holder = new ViewHolder();
						        holder.nom = (TextView) convertView.findViewById(R.id.personaje);				       			          				          
						        holder.frase = (TextView) convertView.findViewById(R.id.frase);
							    holder.cb = (CheckBox) convertView.findViewById(R.id.img_fav);
							    
						       convertView.setTag(holder);
					    }else holder = (ViewHolder) convertView.getTag();				    
					      // assign values
					   
					        holder.nom.setText(nombdc[position]);			
					        // The phrase shown is the same titulosdc entry used as the favourites
					        // key below.
					        holder.frase.setText(frasedc[position]);
					    
					        // carga el estado del checkbox
					         final String strtitulo = Sonidos.titulosdc[position];
					         // The checked state is set before the new listener is attached, so
					         // the listener of a previously bound view is still active while
					         // setChecked runs.
							      // A row shows as favourite only when Existe returns exactly this
							      // title; any other result, including no match, unchecks it.
							      if(strtitulo.equals(manager.Existe(strtitulo))){				     
							    	   // Set before the listener line below, so on first binding
							    	   // no listener yet exists and no database write happens.
							    	   holder.cb.setChecked(true);
							              }							      
							      else{		    	   
							    	   holder.cb.setChecked(false);
							          	         }
							      //coje el estado del checkbox  SQL Fav 	                  
						            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									
									@Override
									public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {									
									// Any toggle interrupts the current clip and resets the
									// highlighted row before the feedback sound plays.
									stopPlaying();
							      
							        // The character name for this row, used in the toast and log
							        // message.
							        final String aportat =getResources().getString(Sonidos.nombdc[position]);  	
							        
							        // aki si marca check	    		 	 
					    		  if (isChecked) {
							        
					    		final String personaje = getResources().getString(Sonidos.nombdc[position]);
					    		final String frase = Sonidos.titulosdc[position];
					    		// The film name stored with the favourite is whatever titulo2
					    		// currently displays.
					    		final String peli = titulo2.getText().toString();
					    		// Resources.getString on a raw resource id returns its file path;
					    		// the split below keeps only the file name without extension, so
					    		// res/raw/clip.ogg becomes clip.
					    		final String audio = getResources().getString(Sonidos.sonidosdc[position]);	
					    		
								final String[] completo = audio.split("/");
									final String cortado = completo[completo.length - 1];
									final String[] trozos = cortado.split("\\.");
									final String so = trozos[0];

					    	  // Stores character, phrase, film title and the bare audio name as
					    	  // one favourite row.
					    	  manager.insertarFavorito(personaje, frase, peli, so);      		   
					    		  
					    		  Utils.CridadaToast(Dos_caires.this, aportat+"\n"+getString(R.string.afegit_favoritos));  
					     
					              Log.i("panereta", aportat+" "+"Afegit a Favoritos" );

					              stopPlaying();
					              // Plays the favourite-added sound, which stays in mp until the
					              // next stopPlaying.
					              mp = MediaPlayer.create(Dos_caires.this,Sonidos.favOn);
					              mp.start();
					    		 }
					    		  else 
					    		  { 
					    			  String frase = Sonidos.titulosdc[position];	
					    			  
										// Deletes by phrase, the same key getView passes to
										// Existe, so the checkbox and the table stay in step.
										manager.borrarFavoritoFrase(frase);
										
										 stopPlaying();
		  							        // Plays the favourite-removed sound, again held in mp
		  							        // until the next stopPlaying.
		  							        mp = MediaPlayer.create(Dos_caires.this,Sonidos.favOff);
		  							        mp.start();
										
					    			Utils.ErrorToast(Dos_caires.this,"OK, Borrat de favoritos");
									 
					    			 }	        
						            }});
						            
					    return convertView;
					    }
					@Override
					public long getItemId(int position) {			
						// Row ids are simply positions, matching the position reported to the
						// click and context menu handlers.
						return position;
					}
				
					/**
					 * Caches the row's child views so recycled rows skip the findViewById lookups.
					 */
					private class ViewHolder {  
					    TextView nom, frase;
					    CheckBox cb;
					    }
					}
				
		// ********************************************
			 //     STOPPLAY MUSICA	            	        	        	        
			 // ********************************************  
			 private void stopPlaying(){
		    	   
			     // The player is stopped, released to free it, and set to null so a later call
			     // skips this block.
			     if(mp != null){    		   
			    	mp.stop();	    	
		    	   	mp.release();
		    	   	mp= null;}
			  
			      	   	 
		    // The saved row views are not cleared afterwards, so later calls paint the same row
		    // brown again, which leaves its colours unchanged.
		    if(previusView != null && prevfrase != null){
		        previusView.setTextColor(getResources().getColor(R.color.marron));
		        prevfrase.setTextColor(getResources().getColor(R.color.marron_flojo));}    
		   }   
		  
}
