/*
 * Activity opened by the scale's third action-bar action; onCreate only inflates
 * activity_pantalla_creditos and keeps no state or handlers.
 */
package com.mivozo.bcx_eva_escala_de_dolor;

import android.app.Activity;
import android.os.Bundle;

//Pantalla de creditos de la aplicacion
public class PantallaCreditos extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pantalla estatica: todo el contenido sale del layout.
		setContentView(R.layout.activity_pantalla_creditos);

	}


}
