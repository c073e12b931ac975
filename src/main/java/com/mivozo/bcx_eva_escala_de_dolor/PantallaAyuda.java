/*
 * Shows the help menu as a list of titles taken from string resources, and opens one screen for
 * each tapped row. onCreate fills listaAyuda and binds it to the ListView through an ArrayAdapter.
 * onListItemClick maps the tapped position to the activity to start, so the order in which titles
 * are added must match the order of the cases. crearDialogo builds a titled message dialog with a
 * single accept button.
 */
package com.mivozo.bcx_eva_escala_de_dolor;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;

public class PantallaAyuda extends ListActivity {
	private ArrayList<String> listaAyuda=new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ListActivity needs this layout to contain a ListView with id android.R.id.list, which
		// the next line looks up.
		setContentView(R.layout.activity_pantalla_ayuda);
		
		ListView lv=findViewById(android.R.id.list);
		
		ActionBar actionBar =findViewById(R.id.actionbar);
		actionBar.setTitle(getString(R.string.ayuda));
		
		//Rellenamos el array con los diferentes elementos que tendra el listado en pantalla
		listaAyuda.add(getString(R.string.escala));
		// Each add fixes the row index that onListItemClick switches on: escala is row 0, this
		// title is row 1, and so on up to referenciaBiblio at row 8.
		listaAyuda.add(getString(R.string.valoracionAyuda));
		listaAyuda.add(getString(R.string.tomarMedida));
		listaAyuda.add(getString(R.string.protocolo));
		listaAyuda.add(getString(R.string.planCuidados));
		listaAyuda.add(getString(R.string.dolorAgudo));
		listaAyuda.add(getString(R.string.dolorCronico));
		listaAyuda.add(getString(R.string.enlacesInteres));
		listaAyuda.add(getString(R.string.referenciaBiblio));
		
		//Relacionamos listaAyuda con ArrayAdapter mediante el layout item_lista
		ArrayAdapter<String> aa= new ArrayAdapter<String>(this, R.layout.item_lista,listaAyuda);
		lv.setAdapter(aa);

	}
	
	public void onListItemClick(ListView l, View v, int position, long id){
		super.onListItemClick(l, v, position, id);
		Intent intent;

		// A position outside 0 to 8 matches no case, so nothing starts. Each case starts its
		// screen with an explicit Intent.
		switch (position) {
		case 0: //"Que es EVA"
			intent= new Intent(this, PantallaAyudaDescripcion.class);
			startActivity(intent);
			break;
		case 1: //"Como valorar EVA"
			intent= new Intent(this, PantallaAyudaValoracion.class);
			startActivity(intent);
			break;
		case 2: //"Cuando hay que tomar EVA"
			intent= new Intent(this, PantallaAyudaTomarMedidas.class);
			startActivity(intent);
			break;
		case 3: //"Protocolo"
			intent= new Intent(this, PantallaAyudaProtocolo.class);
			startActivity(intent);
			break;
		case 4: //"Plan de cuidados en atencion Hospitalaria"
			intent= new Intent(this, PantallaAyudaPlanCuidados.class);
			startActivity(intent);
			break;
		case 5: //"Como manejamos el dolor agudo"
			intent= new Intent(this, PantallaAyudaDolorAgudo.class);
			startActivity(intent);
			break;
		case 6: //"Como manejamos el dolor cronico"
			intent= new Intent(this, PantallaAyudaDolorCronico.class);
			startActivity(intent);
			break;
		case 7: //"Enlaces de interes"
			intent= new Intent(this, PantallaEnlacesInteres.class);
			startActivity(intent);
			break;
		case 8: //"Agradecimientos" 
			intent= new Intent(this, PantallaAgradecimientos.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Returns the dialog without showing it, so the caller must call show(). The button's listener
	 * does nothing; pressing the button only closes the dialog, which is the platform's default
	 * behaviour.
	 */
	public AlertDialog crearDialogo(String titulo, String message){
		AlertDialog salida =new AlertDialog.Builder(this).create();
		salida.setTitle(titulo);
		salida.setMessage(message);
		salida.setButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//No hay que hacer nada
				
			}
		});
		
		return salida;
	}

}
