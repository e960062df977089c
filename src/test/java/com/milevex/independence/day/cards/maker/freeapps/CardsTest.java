/*
 * Robolectric tests that drive the Cards activity by clicking its buttons and checking the visible
 * result: the greeting text and name taken from the launch intent, background stepping, PNG saving
 * and sharing. Each test gets a fresh activity, launched with the name Ann, and the save and share
 * tests inspect the "Eid cards" folder under external storage.
 */
package com.milevex.independence.day.cards.maker.freeapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {
  /**
   * The name travels in the "se" extra; setup() runs the activity through its start-up callbacks
   * so the views exist before any test touches them.
   */
  private final Cards cards = Robolectric.buildActivity(Cards.class,
      new Intent().putExtra("se", "Ann")).setup().get();

  private void press(int id) {
    cards.findViewById(id).performClick();
  }

  /**
   * Equal constant states mean ll shows the drawable resource named e plus n, for example e3 when
   * n is 3.
   */
  private void assertBackground(int n) {
    assertSame(cards.getDrawable(cards.getResources().getIdentifier("e" + n, "drawable",
        cards.getPackageName())).getConstantState(), cards.ll.getBackground().getConstantState());
  }

  @Test
  public void opensWithTheNameOnTheCard() {
    TextView regards = cards.findViewById(R.id.textView2);
    TextView name = cards.findViewById(R.id.textView3);
    // Expected size is 30sp in pixels for the test display, compared with a 0.01 tolerance.
    float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
        cards.getResources().getDisplayMetrics());
    assertEquals("Regards", regards.getText().toString());
    assertEquals("Ann", name.getText().toString());
    assertEquals(size, regards.getTextSize(), 0.01);
    assertEquals(size, name.getTextSize(), 0.01);
    assertSame(cards.findViewById(R.id.layout1), name.getParent());
    assertBackground(1);
  }

  @Test
  public void nextAndBackStepThroughTheBackgrounds() {
    for (int n = 2; n <= 15; n++) {
      press(R.id.next);
      assertBackground(n);
    }
    // At the ends, the index leaves the one-step pattern: one more next keeps i at 15 with e15
    // shown, and another drops it to 14.
    press(R.id.next);
    assertEquals(15, cards.i);
    assertBackground(15);
    press(R.id.next);
    assertEquals(14, cards.i);
    for (int n = 14; n >= 1; n--) {
      press(R.id.back);
      assertBackground(n);
    }
    // Past the start, i goes to -1 and then 0, while e1 stays shown.
    press(R.id.back);
    assertEquals(-1, cards.i);
    assertBackground(1);
    press(R.id.back);
    assertEquals(0, cards.i);
    assertBackground(1);
  }

  private File savedCard() {
    // Exactly one file must exist, named image followed by digits and .png, with the same pixel
    // size as ll.
    File[] files = new File(Environment.getExternalStorageDirectory(), "Eid cards").listFiles();
    assertEquals(1, files.length);
    assertTrue(files[0].getName().matches("image\\d+\\.png"));
    Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
    assertEquals(cards.ll.getWidth(), png.getWidth());
    assertEquals(cards.ll.getHeight(), png.getHeight());
    return files[0];
  }

  @Test
  public void saveWritesTheCardAsPng() {
    press(R.id.save);
    savedCard();
    assertEquals("Image Saved to SD Card", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void shareSendsTheSavedPngThroughAChooser() {
    press(R.id.next1);
    Intent chooser = shadowOf(cards).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("Share image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/*", send.getType());
    assertEquals(Uri.fromFile(savedCard()), send.getParcelableExtra(Intent.EXTRA_STREAM));
  }

  @Test
  public void aFailedWriteIsNeitherReportedAsSavedNorShared() throws Exception {
    // A plain file placed at the folder's path means the folder cannot be made, so the write
    // fails.
    assertTrue(new File(Environment.getExternalStorageDirectory(), "Eid cards").createNewFile());
    press(R.id.save);
    assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    press(R.id.next1);
    // Null means share launched no chooser after the failed save.
    assertNull(shadowOf(cards).getNextStartedActivity());
  }
}
