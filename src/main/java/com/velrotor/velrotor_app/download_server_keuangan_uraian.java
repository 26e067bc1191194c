/*
 * Reuses download_server_keuangan_rekap_dpc, returning "download_keuangan_uraian" from kode().
 */
package com.velrotor.velrotor_app;

public class download_server_keuangan_uraian extends download_server_keuangan_rekap_dpc {

    @Override
    String kode() {
        return "download_keuangan_uraian";
    }
}
