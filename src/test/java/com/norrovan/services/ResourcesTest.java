/*
 * Checks, under Robolectric, that R's ids resolve in the running app: each id's type and entry
 * name, an unused id, colour, string and integer values, drawables, raw files, the splash theme's
 * attributes and the manifest's references. Each test instance takes its context and Resources
 * from the Robolectric application. Several tests walk R's nested classes by reflection, so added
 * resources are covered without edits.
 */
package com.norrovan.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's resources, packaged by aapt, resolve in the running app under R's ids. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void everyIdNamesItsResource() throws IllegalAccessException {
    int count = 0;
    // Each nested class of R is one resource type, and its simple name must equal the type name
    // Resources reports.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R's fields are static, so getInt takes null in place of an instance.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
        // Field names use underscores where resource names hold dots, so the style
        // Theme.App.SplashScreen is read back as Theme_App_SplashScreen.
        assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
        count++;
      }
    }
    // The fields counted across every nested class must total 95, so adding or removing any
    // resource changes this number.
    assertEquals(95, count);
  }

  @Test(expected = Resources.NotFoundException.class)
  public void idThatRDoesNotHoldIsNotFound() {
    // This expects that no resource entry exists at the id just after colorPrimaryDark.
    resources.getResourceEntryName(R.color.colorPrimaryDark + 1);
  }

  @Test
  public void coloursComeFromValues() {
    assertEquals(0xff023c69, resources.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, resources.getColor(R.color.splashscreen_background, null));
  }

  @Test
  public void stringsAndDevServerSettings() {
    assertEquals("Services", context.getString(R.string.app_name));
    assertEquals("localhost", context.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void imagesAndLauncherIconsLoad() throws IllegalAccessException {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getDeclaredFields()) {
        assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
      }
    }
  }

  @Test
  public void rawFilesOpen() throws IOException, IllegalAccessException {
    for (Field field : R.raw.class.getDeclaredFields()) {
      // Try-with-resources closes each stream before the next field is opened.
      try (InputStream in = resources.openRawResource(field.getInt(null))) {
        assertNotNull(in);
      }
    }
  }

  @Test
  public void splashThemeStandsOnAppTheme() {
    context.setTheme(R.style.Theme_App_SplashScreen);
    // The attribute array's order gives the read indexes: 0 is windowBackground and 1 is
    // colorPrimary.
    TypedArray theme =
        context.obtainStyledAttributes(
            new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    assertEquals(0xffffffff, theme.getColor(0, 0));
    assertEquals(0xff023c69, theme.getColor(1, 0));
    // Recycling must come after both reads.
    theme.recycle();
  }

  @Test
  public void manifestNamesTheAppsResources() {
    ApplicationInfo app = context.getApplicationInfo();
    assertEquals(R.string.app_name, app.labelRes);
    assertEquals(R.mipmap.ic_launcher, app.icon);
    assertEquals(R.mipmap.ic_launcher_round, app.roundIconRes);
    assertEquals(R.style.AppTheme, app.theme);
  }
}
