package com.syvero.toon.business.basicmodule.card.interfaces;

/**
 * Receives the value confirmed on a wheel popup.
 */
public interface IWheelDataChangeCallback {
    void wheelDataChangeCallback(String wheelData);
}
