/*
 * Robolectric tests that load the app's packaged resources through a simulated application and
 * check that they resolve as expected: R ids against resource type and entry names, strings,
 * layouts, drawables, theme attributes, raw XML, integers, dimensions and manifest values. Every
 * test reads the shared app and res fields and none depends on another's run order.
 */
package com.i6.police_moto_bike_simulator3D;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.lang.reflect.Field;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Field initializers run when the runner builds the test instance, after Robolectric has set
     * up the application, so both fields are ready in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdOfBothRClassesNamesItsResource() throws Exception {
        // The library's R is checked against the app's own Resources, so its ids must resolve in
        // the app's merged resource table.
        for (Class<?> r : new Class<?>[] {R.class, com.priterex.utility.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    assertEquals(field.toString(), type.getSimpleName(), res.getResourceTypeName(id));
                    // R field names replace dots with underscores, so an entry named Theme.Empty
                    // maps to the field Theme_Empty; the dots are replaced before comparing.
                    assertEquals(field.toString(), field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void everyStringGivesItsText() throws Exception {
        for (Field field : R.string.class.getFields()) {
            // The field name is the failure message, so a blank string is reported by its name.
            assertFalse(field.getName(), app.getString(field.getInt(null)).isEmpty());
        }
        assertEquals("Payment successful.", app.getString(R.string.dlg_msg_payment_success));
    }

    @Test
    public void layoutsInflateWithTheirViews() {
        LayoutInflater inflater = LayoutInflater.from(app);
        assertNotNull(inflater.inflate(R.layout.exitdialog, null));
        // With a null parent the layout's root is returned, and findViewById searches that root
        // and its descendants.
        assertTrue(inflater.inflate(R.layout.progress, null).findViewById(R.id.progressBar) instanceof ProgressBar);
        View dialog = inflater.inflate(R.layout.progress_dialog, null);
        assertTrue(dialog.findViewById(R.id.body) instanceof LinearLayout);
        assertTrue(dialog.findViewById(R.id.message) instanceof TextView);
    }

    @Test
    public void drawablesLoadAndStylesApply() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
        // A one-attribute array, so index 0 of each styled result holds windowIsTranslucent.
        int[] translucent = {android.R.attr.windowIsTranslucent};
        for (int theme : new int[] {R.style.AppBaseTheme, R.style.AppTheme, R.style.Theme_Empty}) {
            Resources.Theme applied = res.newTheme();
            applied.applyStyle(theme, true);
            // Only Theme_Empty may come out translucent; the other themes must give false, which
            // is also the default when the attribute is unset.
            assertEquals(theme == R.style.Theme_Empty, applied.obtainStyledAttributes(translucent).getBoolean(0, false));
        }
        // Passing a style id reads that style directly, so a fresh theme with nothing applied is
        // enough.
        TypedArray bar = res.newTheme().obtainStyledAttributes(R.style.IapProgressBar,
                new int[] {android.R.attr.indeterminateDrawable});
        assertEquals(R.drawable.progressbar_middle, bar.getResourceId(0, 0));
    }

    @Test
    public void rawXmlIntegerAndDimenGiveTheirValues() throws Exception {
        assertNotNull(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(res.openRawResource(R.raw.defaultxml)).getDocumentElement());
        assertEquals(4030500, res.getInteger(R.integer.google_play_services_version));
        // At a scaledDensity of 1.0 this expects 16 pixels; the 0.01 tolerance absorbs float
        // rounding.
        assertEquals(16 * res.getDisplayMetrics().scaledDensity,
                res.getDimension(R.dimen.page_loading_textview_textsize), 0.01f);
    }

    @Test
    public void manifestGivesTheApplicationItsLabelIconThemeAndMetaData() throws Exception {
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(
                R.class.getPackage().getName(), PackageManager.GET_META_DATA);
        assertEquals("Game", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
        // The manifest meta-data must carry the same value as the integer resource checked in the
        // raw, integer and dimension test.
        assertEquals(4030500, info.metaData.getInt("com.google.android.gms.version"));
    }
}
