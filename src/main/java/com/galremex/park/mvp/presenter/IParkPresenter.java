/*
 * Declares six presenter calls; the list call takes a latitude string, a page number and a page
 * size.
 */
package com.galremex.park.mvp.presenter;

public interface IParkPresenter {
	void common_lot_list_1(String lat, int currentPage, int countPerPage);
	void user_gate_record_use();
	void user_lock_info_use();
	void user_appointment_info_use();
	void user_pay_replace_add(String plateNumber);
	void user_appointment_info_outtime();
}
