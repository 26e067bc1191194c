package com.velrotor.velrotor_app;

import android.os.Bundle;

/**
 * Admin home of the KESRA DPD, KESRA DPP and HUKUM DPD desks: the member home with approval
 * first in its menu (section_titles) and the published complaints from download_hidden_kesra.
 */
public class MainActivity_kesra extends MainActivity2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		halaman = new Class<?>[] {hal_approval.class, hal_anggota.class, hal_daftar.class, hal_dokumen.class,
				hal_feedback.class, hal_keuangan.class, hal_tiket_flight_baru.class, hal_tiket_kereta_baru.class,
				hal_tiket_hotel_baru.class};
		layout = R.layout.activity_main_admin_kesra;
		daftar_menu = R.array.section_titles;
		service = download_hidden_kesra.class;
		super.onCreate(savedInstanceState);
	}
}
