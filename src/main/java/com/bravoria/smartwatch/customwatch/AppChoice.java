package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.graphics.drawable.Drawable;

// An app activity that can crop an image, with its label and icon
public class AppChoice {
  public CharSequence label;
  public Drawable icon;
  public Intent intent;
}
