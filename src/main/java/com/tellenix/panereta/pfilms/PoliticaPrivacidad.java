/*
 * Holds one privacy policy text as a single static string of HTML markup, joined from string
 * literals. Each section is a bold heading in a dark font color, followed by paragraphs that
 * describe the app's features, the data it does not collect, its permissions, its ads, third-party
 * links, how policy changes are published and how to get in touch. The text only appears formatted
 * if the code that shows it reads it as HTML rather than plain text.
 */
package com.tellenix.panereta.pfilms;

/**
 * Holds no instances or behaviour, only the shared policy string below.
 */
public class PoliticaPrivacidad {
	/**
	 * The field is public, static and not final, so any class can read it without an instance and
	 * could also reassign it. The tags used are b, font with an unquoted hex color, and p, which
	 * keeps the markup within simple inline HTML. Each heading is a bold block with no closing
	 * paragraph around it, so spacing between sections comes from the p tags of the neighbouring
	 * paragraphs.
	 */
	public static String politica= ""
			+"<b><font color=#161616>Politica de privacidad - Panereta Films</font></b><p>" 
			+"Esta política de privacidad rige el uso y explica qué información recoge, utiliza y comparte la aplicación Panereta Films para dispositivos móviles creado por Estudio Ejemplo. Por favor tome un momento para familiarizarse con nuestras prácticas de privacidad.</p>"
			+"<p>Panereta Films es una aplicacion Android que reproduce distintos sonidos. La aplicación está disponible para descargar en Google Play</p>"
			
			+"<b><font color=#161616>Caracteristicas de la Aplicacion</font></b>"
			+"<p>Reproduce sonidos almacenados en la aplicacion<p/>"
			+"<p/>Guarda sonidos en la memoria del dispositivo para poder compartirlos via mail, whatsapp etc y usarlos como tono de llamada, notificacion, etc<p/>"
			+"<p>Contiene anuncios</p>"
						
			+"<b><font color=#161616>Que informacion recolectamos?</font></b>"
			+"<p>La aplicacion Panereta Films no recolecta ninguna clase de datos de usuario como nombre, edad, localizacion, imagenes, etc. Solamente reproduce sonidos y los guarda en la memoria del dispositivo para compartirlos.</p>"
						
			+"<b><font color=#161616>Que permisos tiene la aplicacion?</font></b>"
			+"<p>La aplicacion tiene 8 permisos necesarios para poder funcionar, estos son:</p>"
			
			+"<p>android.permission.INTERNET - Permite establecer conexiones a través de Internet</p>"
			
			+"<p>android.permission.ACCESS_NETWORK_STATE - Permite buscar información sobre todas las redes, si hay internet o no</p>"
			
			+"<p>android.permission.WAKE_LOCK - Evita que la pantalla del dispositivo se apague</p>"

			+"<p>android.permission.WRITE_SETTINGS - Permite leer o escribir la configuración del sistema</p>"
			
			+"<p>android.permission.MODIFY_AUDIO_SETTINGS - Permite cambiar ajustes de audio</p>"

			+"<p>android.permission.WRITE_EXTERNAL_STORAGE. - Permite el borrado y la modificación de archivos en la memoria externa</p>"
			
			+"<p>android.permission.READ_EXTERNAL_STORAGE - Permite leer archivos en la memoria externa</p>"
			
			+"<b><font color=#161616>Google Admob y AdSense</font></b>"
			+"<p>Esta aplicacion contiene anuncios, por lo que estos le pueden mostrar publicidad de terceros y links a otras webs o servicios de su interes. Al pulsar sobre ellos debera aceptar los terminos y condiciones de dichas webs. Puede revisar las politicas de AdMob y AdSense en sus respectivas webs.</p>"
			
			+"<b><font color=#161616>Enlaces a sitios web de terceros y servicios</font></b>"
			+"<p>La aplicacion puede contener enlaces a otros sitios web y servicios online a traves de la publicidad de AdMob, incluyendo anuncios de terceros. Si usted decide hacer clic en uno de estos otros sitios web o servicios online, tenga en cuenta que cualquier información que se le solicite estara sujeta a dichos sitios web o servicios y a la política de privacidad y otros términos y condiciones de dicho sitios web o servicio y no a esta política de privacidad, la aplicacion Panereta Films no recolecta ninguna clase de datos de usuario al hacer click en los anuncios.</p>"
			
			+"<b><font color=#161616>Cambios en la política de privacidad</font></b>"
			+"<p>Esta política de privacidad puede actualizarse de vez en cuando por cualquier motivo. Nosotros le notificaremos de cualquier cambio a nuestra política de privacidad mediante la publicación de la nueva política de privacidad en nuestra pagina web. El uso continuo de las aplicaciones y los servicios después de la publicación de cambios significará que usted acepta esos cambios.</p>"
			
			+"<b><font color=#161616>Contacto</font></b>"
			+"<p>Para cualquier consulta puede contactar con nosotros en la ficha de la aplicacion Panereta Films en Google Play</p>"
	        ;

}
