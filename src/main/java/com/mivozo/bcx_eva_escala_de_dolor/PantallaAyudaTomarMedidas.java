package com.mivozo.bcx_eva_escala_de_dolor;

import android.app.Activity;
import android.os.Bundle;

//Pagina de ayuda que describe cuando tomar medidas en la escala EVA
public class PantallaAyudaTomarMedidas extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static help page: all the content comes from this layout.
		setContentView(R.layout.activity_pantalla_ayuda_tomar_medidas);

	}
	

}
