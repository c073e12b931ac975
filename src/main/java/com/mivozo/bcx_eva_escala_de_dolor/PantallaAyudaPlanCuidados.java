package com.mivozo.bcx_eva_escala_de_dolor;

import android.app.Activity;
import android.os.Bundle;

//Pagina de ayuda que describe el plan de cuidados de la escala EVA
public class PantallaAyudaPlanCuidados extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static help page: all the content comes from this layout.
		setContentView(R.layout.activity_pantalla_ayuda_plan_cuidados);

	}
	

}
