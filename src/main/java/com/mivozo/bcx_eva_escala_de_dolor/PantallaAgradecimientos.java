package com.mivozo.bcx_eva_escala_de_dolor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Esta clase es la encargada de crear la pantalla de agradecimientos a los colaboradores
 * y de lanzar navegador a mostrar unha webgrafia de interes
 *
 */

public class PantallaAgradecimientos extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pantalla_agradecimientos);
		// The click handler is attached to this TextView, so the layout must keep the id
		// txtEnlace.
		TextView enlace=findViewById(R.id.txtEnlace);

		/**OnClickListener sobre el enlace nos lleva al navegador directamente al recurso web*/
		enlace.setOnClickListener(new TextView.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				String url="http://cuidados20.san.gva.es/web/planes-de-cuidados/documentos/-/document_library_display/OkX1/view/143552?_110_INSTANCE_OkX1_redirect=http%3A%2F%2Fcuidados20.san.gva.es%2Fweb%2Fplanes-de-cuidados%2Fdocumentos%2F-%2Fdocument_library_display%2FOkX1%2Fview%2F18108%3F_110_INSTANCE_OkX1_redirect%3Dhttp%253A%252F%252Fcuidados20.san.gva.es%252Fweb%252Fplanes-de-cuidados%252Fdocumentos%253Fp_p_id%253D110_INSTANCE_OkX1%2526p_p_lifecycle%253D0%2526p_p_state%253Dnormal%25 26p_p_m ode%253Dview%2526p_p_col_id%253Dcolumn-1%2526p_p_col_count%253D2";
				Intent intent= new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// CATEGORY_BROWSABLE limits the match to activities that declare they can open
				// links from a browser context, so the address opens in a browser-type app.
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse(url));
				startActivity(intent);

			}
		});


	}

}
