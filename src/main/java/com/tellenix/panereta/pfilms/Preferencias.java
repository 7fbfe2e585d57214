/*
 * Builds the app's settings screen from a preferences resource and wires each entry to its own
 * action: themed dialogs, a share intent, a notification switch, a time picker, a weekday picker,
 * a greeting editor, and backup or restore of the favourites database file. Two stores are in
 * play. The preference screen and Barra read the default shared preferences, and the notification
 * hour, minutes, weekdays and greeting live in the private PREFS_NAME file. The static prefs and
 * editor fields are reassigned by almost every method before use, so each write goes to whichever
 * store the latest assignment chose. The hour and weekday pickers refuse to open while the "noti"
 * switch is on.
 */
package com.tellenix.panereta.pfilms;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.tellenix.panereta.pfilms.notificacions.Alarm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Settings activity; every listener is registered in onCreate, and onResume refreshes the two
 * summaries that depend on the PREFS_NAME file.
 */
@SuppressWarnings("deprecation")
public class Preferencias extends AppCompatPreferenceActivity{

	// Declaracio de variables.

	public static final String PREFS_NAME = "Ajustes";
	/**
	 * Shared by all methods and by the anonymous listeners, and pointed at either the default
	 * preferences or the PREFS_NAME file depending on which method assigned it last.
	 */
	private static SharedPreferences prefs;
	/**
	 * Editor paired with prefs; each writer creates it again from the current prefs before putting
	 * values.
	 */
	private static SharedPreferences.Editor editor;

	NotificationManager notificationManager;


	private Preference informacio;
	private Preference sugerencies;
	private Preference versio;
	private Preference politica;
	private Preference colors;
	private Preference notificacio;
	private Preference transicio;
	private Preference texte;
	private Preference solista;
	private Preference btnAnim;
	private Preference animacio;
	private Preference iconos;
	private Preference colors_status_bar;
	private Preference compartir;
	private Preference horaNoti;
	private Preference frecuencia;
	private Preference saludo;
	private Preference importdb;
	private Preference savedb;

	/**
	 * Single Alarm instance that the notification switch uses both to start and to stop
	 * notifications.
	 */
	Alarm alarm = new Alarm();

	/**
	 * Shown in the version entry's summary and in the version dialog, e.g. "v.2.5".
	 */
	String appVersion = "2.5";

	/**
	 * The order here matters: the theme must be set before super.onCreate to take effect, and the
	 * preferences resource must be inflated before any findPreference call, or those lookups
	 * return null and the listener registrations below throw.
	 */
	@SuppressWarnings("deprecation")
	@Override

	protected void onCreate(Bundle savedInstanceState) {

		this.setTheme(R.style.SettingsTheme);
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
		getListView().setSelector(R.drawable.selector);

		// Writes the fixed starting values to the PREFS_NAME file before anything reads it;
		// onResume repeats the same writes.
		guardarPreferencias();

		// RECUPERAR PREFERENCIAS
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Colours the action bar from the "colors" entry in the default preferences as soon as the
		// screen opens.
		Barra();

		informacio = findPreference("informacio");
		politica = findPreference("politica");
		solista = findPreference("solista");
		btnAnim = findPreference("btnAnim");
		iconos = findPreference("iconos");
		transicio = findPreference("transicio");
		texte = findPreference("texte");
		texte = findPreference("pantalla");
		notificacio = findPreference("noti");
		horaNoti = findPreference("hora_not");

		informacio = getPreferenceScreen().findPreference("informacio");
		informacio.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				dialogInformacio();
				return true;
			}
		});

		compartir = getPreferenceScreen().findPreference("compartir");
		compartir.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				compartirApp();
				return true;
			}
		});

		sugerencies = getPreferenceScreen().findPreference("sug");
		sugerencies.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				dialogSugerencias();
				return true;
			}
		});

		versio = getPreferenceScreen().findPreference("versio");
		// The summary is built from appVersion, so changing that field updates both this line and
		// the version dialog.
		versio.setSummary("Panereta Films v." + appVersion);
		versio.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				dialogVersio();
				return true;
			}
		});

		// Notificacions
		notificacio = getPreferenceScreen().findPreference("noti");
		// Returning true from this listener lets the switch store its new value, which Time and
		// diaMultiple later read as "noti" to decide whether they may open.
		notificacio.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,Object newValue) {

				// The switch preference delivers its new state as a Boolean, so the cast assumes
				// "noti" is a two-state preference in the resource.
				boolean isOn = (Boolean) newValue;
				if (isOn) {
					Log.i("panereta", "Notificacio Activada de Preferencias.");
					// Inicia el servicio de notificaciones
					alarm.startBootReceiver(Preferencias.this);
					alarm.startAlarm(Preferencias.this);

					Toast.makeText(Preferencias.this, "Notificacions Activades", Toast.LENGTH_SHORT).show();
				} else {
					Log.i("panereta", "Notificacions Desactivades de Preferencias.");
					// Cancela el servicio de notificaciones
					alarm.stopBootReceiver(Preferencias.this);
					alarm.estopAlarm(Preferencias.this);
					Toast.makeText(Preferencias.this, "Notificacions Desactivades", Toast.LENGTH_SHORT).show();
				}
				return true;
			}
		});

		horaNoti = findPreference("hora_not");
		horaNoti.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				Time();
				return true;
			}
		});

		frecuencia = findPreference("frecuencia");
		frecuencia.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				diaMultiple();
				return true;
			}
		});

		saludo = findPreference("saludo");
		saludo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
			public boolean onPreferenceClick(Preference preference) {

					saludo_inicial();
					return true;
			}
		});

		savedb = findPreference("savedb");
		savedb.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				// From Android 6 (M) on, storage access is checked at run time; when it is missing
				// the permission is requested and the copy is not started, so the user has to tap
				// the entry again after granting.
				Permisos permisos = new Permisos();
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					if(permisos.checkPermission(Preferencias.this)){
						copiarFavoritos();
					}
					else{
						permisos.requestPermission(Preferencias.this);
					}
				}
				else{
					copiarFavoritos();
				}
				return true;
			}
		});

		importdb = findPreference("importdb");
		importdb.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				Permisos permisos = new Permisos();
					// From M on, the import needs both the permission and an existing backup at
					// PFilms/Favoritos/bd_panereta.db under external storage; below M the
					// confirmation opens without checking that the file exists.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
						if(permisos.checkPermission(Preferencias.this)){
						File sd = Environment.getExternalStorageDirectory();
						File fichero = new File(sd.getAbsolutePath()+"/PFilms/Favoritos/bd_panereta.db");

						if(fichero.exists()) {
							importarFavoritos();
						}
						else{
							Toast.makeText(Preferencias.this, "No hi ha cap copia creada dels Favoritos", Toast.LENGTH_SHORT).show();
						}
						}
						else{
							permisos.requestPermission(Preferencias.this);
						}
					}
					else{
					importarFavoritos();
					}
				return true;
			}
		});

		politica = getPreferenceScreen().findPreference("politica");
		politica.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				dialogoPolitica();
				return true;
			}
		});

		Log.i("panereta", "Obrir Preferencias.");

	}

	// Actualitza els colors de la barra quan canvien les preferencies
	SharedPreferences.OnSharedPreferenceChangeListener PrefListner = new SharedPreferences.OnSharedPreferenceChangeListener() {
		// Runs on any key change in the screen's shared preferences, so choosing a new colour
		// re-themes the bar right away without reopening the screen.
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {

			Barra();
		}
	};

	/**
	 * Writes fixed values with apply, which saves in the background, into the PREFS_NAME file. The
	 * preference screen and Barra read the default preferences instead, so these keys do not
	 * change what they show.
	 */
	private void guardarPreferencias() {

		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		editor = prefs.edit();
		editor.putBoolean("btnAnim",false);
		editor.putString("colors", "1");
		editor.putString("iconos", "1");
		editor.putString("transicio", "1");
		editor.putString("texte", "1");

		editor.apply();

	}

	/**
	 * Registration happens on every resume. The summaries are refreshed here so that values saved
	 * by the pickers are shown again after returning to the screen.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(PrefListner);
		guardarPreferencias();
		updateSumaryDia();
		updateSumaryHora();
	}

	// La resposta al permis d'emmagatzematge (savedb, importdb) la gestiona Permisos
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Forwards the result to a fresh Permisos instance, which handles both the savedb and
		// importdb requests.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		new Permisos().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/**
	 * The action bar's home arrow closes the screen with the same exit animation as the back key.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();

			overridePendingTransition(R.anim.no_cambiar, R.anim.izda_out);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns true without inflating anything, so the screen adds no items to the options menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onBackPressed() {

		// The transition override must come after finish, which super.onBackPressed triggers, so
		// that it replaces the default exit animation.
		super.onBackPressed();
		overridePendingTransition(R.anim.no_cambiar, R.anim.izda_out);
	}

	/**
	 * Maps the "colors" value "1" to "8" to a pair of bar and status bar colours; for example, "2"
	 * gives bar_azul on the action bar and top_bar_azul on the status bar. Any other value leaves
	 * both colours as they are.
	 */
	public void Barra(){

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		ActionBar actionBar = getSupportActionBar();// Barra mostrar/ocultar

		// When the key is missing, the value falls back to "1", the black pair.
		String tema = prefs.getString("colors",
				"1");

		if (tema.equals("1")) {

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_negro)));
			// setStatusBarColor exists only from Lollipop (API 21) on, so older devices get only
			// the action bar colour; the other branches repeat this guard.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_negro));
			}
		} else if (tema.equals("2")) {

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_azul)));
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_azul));
			}
		} else if (tema.equals("3")) {

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_marron)));
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_marron));
			}
		} else if (tema.equals("4")) {

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_rojo)));
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_rojo));
			}
		} else if (tema.equals("5")) {

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_verde)));
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde));
			}
		} else if (tema.equals("6")) {

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_verde_oscuro)));
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

				getWindow().setStatusBarColor(getResources().getColor(R.color.top_bar_verde_oscuro));
			}
		} else if (tema.equals("7")) {

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.grisblavos)));
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

				getWindow().setStatusBarColor(getResources().getColor(R.color.top_grisblavos));
			}
		} else if (tema.equals("8")) {

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.groc)));
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

				getWindow().setStatusBarColor(getResources().getColor(R.color.top_groc));
			}
		}

	}

	/**
	 * Sends a plain-text share intent straight to startActivity with no chooser, so the system
	 * decides which app picker to show.
	 */
	public void compartirApp() {
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, "Prova la aplicacio oficial de Panereta Films, pixaras dins es brou: \n\n http://play.google.com/store/apps/details?id=com.tellenix.panereta.pfilms");
		share.setType("text/plain");
		startActivity(share);
	}

	/**
	 * Like the other simple dialogs here, it uses the DialogoPrefs style only from Lollipop on and
	 * the default dialog theme below that.
	 */
	public void dialogSugerencias(){

		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

			builder = new AlertDialog.Builder(Preferencias.this,R.style.DialogoPrefs);
		}
		else{
			builder = new AlertDialog.Builder(Preferencias.this);
		}
		builder.setMessage(getString(R.string.msg_sugerencias));
		builder.setPositiveButton("Acceptar",null);
		builder.show();

	}

	public void dialogInformacio(){
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

			builder = new AlertDialog.Builder(Preferencias.this,R.style.DialogoPrefs);
		}
		else{
			builder = new AlertDialog.Builder(Preferencias.this);
		}
		builder.setTitle("Informacio");
		builder.setMessage(getString(R.string.txt_informacio));
		builder.setPositiveButton("Acceptar",null);
		builder.show();
	}

	/**
	 * Shows a custom layout with a transparent window background that cannot be cancelled by back
	 * or an outside tap, so the button is the only way to close it.
	 */
	public void dialogVersio(){

		final Dialog dialog = new Dialog(Preferencias.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialogo_versionapp);

		TextView titulo = (TextView) dialog.findViewById(R.id.rate_titulo);
		titulo.setText(getString(R.string.app_name));

		TextView msg = (TextView) dialog.findViewById(R.id.rate_msg);
		msg.setText("Versio actual: v." + appVersion);

		final ImageView anillo = (ImageView) dialog.findViewById(R.id.img_anillo);
		anillo.setBackgroundResource(R.drawable.frame_anillo);
		// The frame animation is read back from the background set on the previous line, so the
		// cast holds only while frame_anillo is an animation-list drawable.
		final AnimationDrawable animacionSplash = (AnimationDrawable) anillo.getBackground();
		// Posting the start delays it until the view has been queued for layout, because starting
		// a frame animation before the view is attached may show only the first frame.
		anillo.post(new Runnable() {
			@Override
			public void run() {
				animacionSplash.start();
			}
		});

		// The font is loaded from assets every time the dialog opens and is applied to both the
		// title and the message.
		Typeface type = Typeface.createFromAsset(this.getAssets(),"fonts/aniron.ttf");
		titulo.setTypeface(type);
		msg.setTypeface(type);

		Button btnAceptar = (Button) dialog.findViewById(R.id.rat_aceptar);
		btnAceptar.setBackgroundColor(Color.TRANSPARENT);
		btnAceptar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Opens a 24-hour time picker that starts at the stored time; the stored time is read from the
	 * PREFS_NAME file as strings, falling back to Utils.horaNoti and Utils.minNoti.
	 */
	@SuppressWarnings("deprecation")
	public void Time(){

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean switchNoti = prefs.getBoolean("noti", false);

		// Changing the time is blocked while notifications are on, so the user must turn the
		// switch off, pick a time and turn it back on.
		if(switchNoti){
			Toast.makeText(this, "Has de desactivar les notificacions per poder cambiar la hora",Toast.LENGTH_SHORT).show();
		}
		else if(!switchNoti){

			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			prefs = getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);

			String setHora = prefs.getString("setHora",
					Utils.horaNoti);
			String setMin = prefs.getString("setMin",
					Utils.minNoti);

			// Both stored values must parse as integers or this throws; onTimeSet always stores
			// them through String.valueOf, which keeps them numeric.
			int hora = Integer.parseInt(setHora);
			int min = Integer.parseInt(setMin);

			TimePickerDialog timePicker = new TimePickerDialog(this, R.style.TimePicker_Theme, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

					// Writes through the shared static fields with commit, so the values are on
					// disk before updateSumaryHora reads them back on the next line.
					Preferencias.prefs = getSharedPreferences(
							PREFS_NAME, Context.MODE_PRIVATE);
					Preferencias.editor = Preferencias.prefs.edit();

					Preferencias.editor.putString("setHora", String.valueOf(hourOfDay));
					Preferencias.editor.putString("setMin", String.valueOf(minute));
					editor.commit();

					updateSumaryHora();

					String hora = String.valueOf(hourOfDay);
					String min = String.valueOf(minute);

					// A single-digit minute gets a leading zero: 9 and 5 show as "9:05h", and 14
					// and 30 show as "14:30h". The hour is never padded.
					if(min.matches("[0-9]{1}")){
						Toast.makeText(Preferencias.this, "Hora seleccionada: "+ hora +":0"+min+"h", Toast.LENGTH_SHORT).show();
					}
					else{
						Toast.makeText(Preferencias.this, "Hora seleccionada: "+ hora +":"+min+"h", Toast.LENGTH_SHORT).show();
					}

					Log.i("panereta", "Hora Establecida : "+ hourOfDay+":"+minute+"h");

				}
			}, 	// Time
					hora, min,
					true);
			timePicker.show();

		}
	}

	/**
	 * Edits the greeting stored under "saludo" in the PREFS_NAME file; it starts from the stored
	 * text, or the built-in default when none exists.
	 */
	public void saludo_inicial(){

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		final String txtSaludo = prefs.getString("saludo", "Uep, Com anam?");

		AlertDialog.Builder builder;

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			builder = new AlertDialog.Builder(Preferencias.this,R.style.DialogoPrefs);
		}else{
			builder = new AlertDialog.Builder(this);
		}

		builder.setTitle("Saludo Inicial");
		builder.setMessage("Posau el vostre saludo al inici de la aplicacio, maxim 60 caracters.");
		builder.setCancelable(false);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins are in pixels, not dp, so the visible inset changes with screen density.
		parms.setMargins(45, 20, 45, 20);

		final EditText nombre = new EditText(this);
		nombre.setText(txtSaludo);
		nombre.setTextColor(getResources().getColor(R.color.dialogo_editext));
		nombre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		layout.addView(nombre, parms);

		// The length filter caps typing and pasting at 60 characters, matching the limit stated in
		// the dialog message.
		nombre.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
		builder.setView(layout);

		builder.setPositiveButton("ACEPTAR", new DialogInterface.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(DialogInterface arg0, int arg1) {

				prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				editor = prefs.edit();

				// The text is saved exactly as typed, so an empty field stores an empty greeting
				// rather than bringing back the default.
				editor.putString("saludo", nombre.getText().toString());
				editor.commit();

				arg0.cancel();

			}

		});

		builder.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Lets the user tick weekdays. Each tick is committed at once under keys cb1 to cb7, but the
	 * readable "diasSemana" summary string is saved only when OK is pressed; Cancel keeps the
	 * ticks but not the string.
	 */
	@SuppressWarnings("deprecation")
	public void diaMultiple(){

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean switchNoti = prefs.getBoolean("noti", false);

		// Blocked while notifications are on, like the time picker.
		if(switchNoti){
			Toast.makeText(this, "Has de desactivar les notificacions per poder cambiar la frecuencia",Toast.LENGTH_SHORT).show();
		}
		else if(!switchNoti){

			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

			final String[] items = {
					"Dilluns",
					"Dimarts",
					"Dimecres",
					"Dijous",
					"Divendres",
					"Dissabte",
					"Diumenge"};

			final boolean[] itemsChecked = new boolean[items.length];
			final ArrayList<Integer> seletedItems = new ArrayList<Integer>();

			// Only cb2 defaults to true, so on first use Dilluns (the first entry) is the only day
			// ticked.
			boolean cb2 = prefs.getBoolean("cb2", true);
			boolean cb3 = prefs.getBoolean("cb3", false);
			boolean cb4 = prefs.getBoolean("cb4", false);
			boolean cb5 = prefs.getBoolean("cb5", false);
			boolean cb6 = prefs.getBoolean("cb6", false);
			boolean cb7 = prefs.getBoolean("cb7", false);
			boolean cb1 = prefs.getBoolean("cb1", false);

			// List positions 0 to 5 (Dilluns to Dissabte) map to cb2 to cb7, and position 6
			// (Diumenge) maps to cb1; the listener below must keep the same mapping.
			itemsChecked[0]= cb2;
			itemsChecked[1]= cb3;
			itemsChecked[2]= cb4;
			itemsChecked[3]= cb5;
			itemsChecked[4]= cb6;
			itemsChecked[5]= cb7;
			itemsChecked[6]= cb1;


			AlertDialog.Builder builder;

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				builder = new AlertDialog.Builder(Preferencias.this,R.style.DialogoPrefs);
			}else{
				builder = new AlertDialog.Builder(this);
			}

			builder.setTitle("Selecciona els dies");
			builder.setMultiChoiceItems(items, itemsChecked, new DialogInterface.OnMultiChoiceClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {

					// Writes through whatever the static prefs holds when the click arrives.
					// diaMultiple pointed it at the PREFS_NAME file, so any call that reassigns
					// prefs while the dialog is open changes where these ticks are saved.
					Preferencias.editor = Preferencias.prefs.edit();

					if(indexSelected==0){
						if (isChecked) {
							Preferencias.editor.putBoolean("cb2",true);
						} else {
							Preferencias.editor.putBoolean("cb2",false);
						}
					}
					if(indexSelected==1){
						if (isChecked) {
							Preferencias.editor.putBoolean("cb3",true);
						} else {
							Preferencias.editor.putBoolean("cb3",false);
						}
					}
					if(indexSelected==2){
						if (isChecked) {
							Preferencias.editor.putBoolean("cb4",true);
						} else {
							Preferencias.editor.putBoolean("cb4",false);
						}
					}
					if(indexSelected==3){
						if (isChecked) {
							Preferencias.editor.putBoolean("cb5",true);
						} else {
							Preferencias.editor.putBoolean("cb5",false);
						}
					}
					if(indexSelected==4){
						if (isChecked) {
							Preferencias.editor.putBoolean("cb6",true);
						} else {
							Preferencias.editor.putBoolean("cb6",false);
						}
					}
					if(indexSelected==5){
						if (isChecked) {
							Preferencias.editor.putBoolean("cb7",true);
						} else {
							Preferencias.editor.putBoolean("cb7",false);
						}
					}
					if(indexSelected==6){
						if (isChecked) {
							Preferencias.editor.putBoolean("cb1",true);
						} else {
							Preferencias.editor.putBoolean("cb1",false);
						}
					}
					Preferencias.editor.commit();

					// Update the current focused item's checked status
					itemsChecked[indexSelected] = isChecked;

					 if (isChecked) {
						seletedItems.add(indexSelected);
					} else if ((seletedItems.contains(indexSelected))) {
						seletedItems.remove(Integer.valueOf(indexSelected));
					}
				}
			});

			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

					// Each ticked day is appended after a space in list order, so ticking the
					// first and fifth days gives " Dilluns Divendres"; no ticks gives an empty
					// string.
					String dias = "";
					for (int i = 0; i < items.length; i++) {
						boolean checked = itemsChecked[i];
						if (checked) {

							dias=dias+" "+items[i];
						}
					}

					prefs = PreferenceManager.getDefaultSharedPreferences(Preferencias.this);
					prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
					Preferencias.editor = prefs.edit();
					Preferencias.editor.putString("diasSemana",dias);
					Preferencias.editor.commit();

					updateSumaryDia();

					Log.i("panereta", "Dias seleccionats: "+dias);

				}
			});

			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {

					dialog.cancel();
				}
			});

			builder.create().show();
		}
	}

	/**
	 * Reads "diasSemana" from the PREFS_NAME file, or Utils.diaDefecto when it is missing. It
	 * needs the frecuencia field, which onCreate sets before onResume first calls this.
	 */
	public void updateSumaryDia() {

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs = getSharedPreferences(PREFS_NAME, this.MODE_PRIVATE);
		String summary = prefs.getString("diasSemana",Utils.diaDefecto );
		frecuencia.setSummary("Tria els dies que es mostrara la notificacio.\nDies: "+summary);
	}


	/**
	 * Builds the hour summary with the same rule as the Time toast: only the minutes are
	 * zero-padded, so 8 and 0 show as "8:00h".
	 */
	public void updateSumaryHora() {

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs = getSharedPreferences(PREFS_NAME, this.MODE_PRIVATE);

		String summaryH = prefs.getString("setHora",Utils.horaNoti);
		String summaryM = prefs.getString("setMin", Utils.minNoti);

		if(summaryM.matches("[0-9]{1}")){
			horaNoti.setSummary("Selecciona la hora en la que vols mostrar la notificacio.\nHora: "+summaryH+":0"+summaryM+"h");
		}
		else{
			horaNoti.setSummary("Selecciona la hora en la que vols mostrar la notificacio.\nHora: "+summaryH+":"+summaryM+"h");
		}
	}

	/**
	 * Asks for confirmation, then shows a progress dialog for a fixed delay before running the
	 * copy on the main thread.
	 */
	public void copiarFavoritos(){

		AlertDialog.Builder builder;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			builder = new AlertDialog.Builder(Preferencias.this,R.style.DialogoPrefs);
		}
		else{
			builder = new AlertDialog.Builder(Preferencias.this);
		}
		builder.setMessage("Es creara una copia de la llista de favoritos a la memoria del dispositiu, Continuar?");
		builder.setCancelable(false);

		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1){

				// Pop out dialog with progessbar
				final ProgressDialog pdialog = new ProgressDialog(Preferencias.this, R.style.progressDialog);

				pdialog.setMessage("Copiant Favoritos...");
				pdialog.show();

				// A Handler created without a looper uses the calling thread's looper, here the
				// main thread, so exportarDb and the toasts run on the UI thread after the delay.
				new Handler().postDelayed(new Runnable() {

					public void run() {

						pdialog.dismiss();
						if (exportarDb()) {
							Toast.makeText(Preferencias.this, "Copia creada correctament al directori PFilms/Favoritos",
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(Preferencias.this, "Error copiant Favoritos", Toast.LENGTH_SHORT).show();
						}
					}

				}, 3000); // 3000 = 3 seconds
			}
		});

		builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1)
			{
				arg0.dismiss();
			}
		});
		builder.create().show();

	}

	/**
	 * Copies the live database file into the public PFilms/Favoritos folder under the same name
	 * and overwrites any earlier backup. It returns true only when the source exists and the copy
	 * finishes; any exception, an unwritable folder or a missing database all give false.
	 */
	public boolean exportarDb() {

		try {
			File sd = Environment.getExternalStoragePublicDirectory("/PFilms/Favoritos/");
			File data = Environment.getDataDirectory();
			// Creates the folder tree on first export so that the canWrite check can pass.
			if (!sd.exists()) { sd.mkdirs(); }
				if (sd.canWrite()) {

				// java.io.File collapses the doubled separators, so this resolves to the app's
				// databases folder under the system data directory.
				String currentDBPath = "//data//" + getPackageName()
						+ "//databases//" + "bd_panereta.db";
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, "bd_panereta.db");

				if (currentDB.exists()) {
					FileChannel src = new FileInputStream(currentDB)
							.getChannel();
					FileChannel dst = new FileOutputStream(backupDB)
							.getChannel();
					// Transfers the whole source size starting at offset 0 of the destination,
					// which was truncated when its output stream was opened.
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();

					Log.i("panereta", "Copia Favoritos DB creada correctamente");
					return true;
				}

			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * Same confirm-then-delay flow as copiarFavoritos, but the delayed step replaces the live
	 * database with the backup.
	 */
	public void importarFavoritos(){

		AlertDialog.Builder builder;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			builder = new AlertDialog.Builder(Preferencias.this,R.style.DialogoPrefs);
		}
		else{
			builder = new AlertDialog.Builder(Preferencias.this);
		}
		builder.setMessage("Es sustituiran els favoritos per els de la copia de seguretat de PFilms/Favoritos, Continuar?");
		builder.setCancelable(false);

		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1){

				// Pop out dialog with progessbar
				final ProgressDialog pdialog = new ProgressDialog(Preferencias.this, R.style.progressDialog);

				pdialog.setMessage("Copiant Favoritos");
				pdialog.show();

				new Handler().postDelayed(new Runnable() {

					public void run() {
						pdialog.dismiss();
						importarDB();

					}

				}, 3000); // 3000 = 3 seconds
			}
		});

		builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1)
			{
				arg0.dismiss();
			}
		});
		builder.create().show();

	}

	/**
	 * Overwrites the app's database file with the backup copy. An exception, such as a missing
	 * backup, shows the error toast; when the folder is not writable, no toast appears at all.
	 */
	private void importarDB() {

		try {
			File sd = Environment.getExternalStoragePublicDirectory("/PFilms/Favoritos/");
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {

				String currentDBPath = "//data//" + getPackageName()
						+ "//databases//" + "bd_panereta.db";
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, "bd_panereta.db");

				// Opening the output stream truncates the live database before copying, so the
				// backup fully replaces its contents.
				FileChannel src = new FileInputStream(backupDB).getChannel();
				FileChannel dst = new FileOutputStream(currentDB).getChannel();
				dst.transferFrom(src, 0, src.size());
				src.close();
				dst.close();

				Toast.makeText(this, "Favoritos importats correctament", Toast.LENGTH_SHORT).show();
				Log.i("panereta", "Copia Favoritos importada correctamente");

			}
		} catch (Exception e) {

			Toast.makeText(this, "Error important Favoritos", Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Shows the privacy text from PoliticaPrivacidad.politica, parsed as HTML so its markup
	 * renders as formatting in the dialog.
	 */
	public void dialogoPolitica(){

		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

			builder = new AlertDialog.Builder(Preferencias.this,R.style.DialogoPrefs);
		}
		else{
			builder = new AlertDialog.Builder(Preferencias.this);
		}
		builder.setMessage(Html.fromHtml(PoliticaPrivacidad.politica));
		builder.setPositiveButton("Acceptar",null);
		builder.show();
	}
}
