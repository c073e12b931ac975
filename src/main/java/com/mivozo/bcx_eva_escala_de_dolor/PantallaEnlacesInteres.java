/*
 * Activity started by the help menu's eighth entry; onCreate only inflates
 * activity_pantalla_enlaces_interes, with no state, input or further calls.
 */
package com.mivozo.bcx_eva_escala_de_dolor;

import android.app.Activity;
import android.os.Bundle;

//Pagina de ayuda con enlaces de interes
public class PantallaEnlacesInteres extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pagina de ayuda estatica: todo el contenido sale del layout.
		setContentView(R.layout.activity_pantalla_enlaces_interes);

	}


}
