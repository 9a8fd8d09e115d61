/*
 * Declares no methods; the view keeps one in its videoCallback field.
 */
package com.jr.video;

public interface VideoListener {
}
