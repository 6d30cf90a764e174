/*
 * Reacts to a new pick in a country spinner by reading the selected Country, storing its code
 * through UserPreferences.setSelectedCountry and then calling UserPreferences.updateCountry, in
 * that order.
 */
package se.galvitro.app.android.actividades.helper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.util.UserPreferences;

import se.galvitro.app.android.data.vo.Country;

/**
 * Clase que escucha cuando el usuario selecciona un pais en un spinner
 *
 */
public final class CountrySelectionListener implements AdapterView.OnItemSelectedListener {

	public final Spinner spinner;

	public CountrySelectionListener(Spinner p_spinner) {
		spinner = p_spinner;
	}

	@Override
	public void onItemSelected(AdapterView<?> p_adapterView, View p_view, int position, long id) {
		// The spinner's adapter must hold Country items, or this cast throws ClassCastException.
		String selectedCountryCode = ((Country) spinner.getSelectedItem()).getCountry();
		UserPreferences.setSelectedCountry(selectedCountryCode);
		
		UserPreferences.updateCountry();
	}
	
	/**
	 * Leaving this empty keeps the previously stored country when the selection is cleared.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> p_adapterView) {
		
	}
}
