/*
 * Declares an empty final class with no fields or methods.
 */
package com.bravoria.smartwatch.customwatch;

public final class CustomWatchReserved {
}
