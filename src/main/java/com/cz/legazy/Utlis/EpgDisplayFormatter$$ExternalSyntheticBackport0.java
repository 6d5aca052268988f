/*
 * Declares an empty final class that has no fields or methods.
 */
package com.cz.legazy.Utlis;

public final class EpgDisplayFormatter$$ExternalSyntheticBackport0 {

}
