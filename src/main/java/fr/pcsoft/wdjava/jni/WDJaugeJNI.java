package fr.pcsoft.wdjava.jni;

/**
 * Jauge de progression transmise au moteur natif.
 */
public class WDJaugeJNI
{
}
