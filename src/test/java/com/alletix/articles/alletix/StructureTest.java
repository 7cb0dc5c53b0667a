/*
 * Robolectric tests of the structure screens reached from btnStructure: the description page, the
 * big picture, the slide show with its indicator, and double-tap zoom. open() taps btnStructure
 * and then the given button, idling the looper after each tap so both fragment transactions are
 * committed before the checks.
 */
package com.alletix.articles.alletix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.imagezoom.ImageAttacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StructureTest {
    private final MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);

    private void open(int button) {
        activity.findViewById(R.id.btnStructure).performClick();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void descriptionShowsPageAndPicture() {
        // Saved before opening, so the page picks up the size when it is created: size 2 gives
        // zoom 150.
        settings.SaveFontSize(2);
        open(R.id.btnDescriptionText);
        WebView page = activity.findViewById(R.id.textView2);
        assertEquals("file:///android_asset/html/structure.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(150, page.getSettings().getTextZoom());
        ImageView picture = activity.findViewById(R.id.imageView);
        // Expects an animation on the picture and an ImageAttacher as its touch listener, which
        // provides pinch and double-tap zoom.
        assertNotNull(picture.getAnimation());
        assertTrue(shadowOf(picture).getOnTouchListener() instanceof ImageAttacher);
    }

    @Test
    public void bigPictureShowsBigStructure() {
        open(R.id.btnBigPicture);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageContainer)).getDrawable()).getBitmap();
        Resources res = activity.getResources();
        // The big picture is the struct_ drawable whose index is the BigStructure integer
        // resource.
        int big = res.getIdentifier("struct_" + res.getInteger(R.integer.BigStructure), "drawable", activity.getPackageName());
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(res, big)));
    }

    @Test
    public void slidesShowEveryStructureWithIndicator() {
        open(R.id.btnSlides);
        ViewPager pager = activity.findViewById(R.id.pager);
        // Three struct_ drawables give three pages and three indicator dots.
        assertEquals(3, pager.getAdapter().getCount());
        LinearLayout indicator = activity.findViewById(R.id.pagerIndicator);
        assertEquals(3, indicator.getChildCount());
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the indicator's animation has had a second to run, the selected dot is scaled
        // larger than the first one.
        assertTrue(indicator.getChildAt(2).getScaleX() > indicator.getChildAt(0).getScaleX());
    }

    @Test
    public void doubleTapZoomsUpToTheFragmentsLimit() throws InterruptedException {
        open(R.id.btnBigPicture);
        ImageView picture = activity.findViewById(R.id.imageContainer);
        ImageAttacher attacher = (ImageAttacher) shadowOf(picture).getOnTouchListener();
        doubleTap(picture);
        // ImageAttacher's double tap zooms to MAX_ZOOM when the scale is below the midpoint.
        // Landing on 2.0 rather than the default 3.0 shows that the limit was lowered before the
        // gesture; the second tap returns to MIN_ZOOM, 1.0.
        assertEquals(2.0f, attacher.getScale(), 0.01f);
        doubleTap(picture);
        assertEquals(1.0f, attacher.getScale(), 0.01f);
    }

    /**
     * Each tap is a down and an up 10 ms apart at the same point, with 100 ms of looper time
     * between the two taps, so they count as a double tap.
     */
    private void doubleTap(ImageView view) throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 50, 0));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // PhotoView times its zoom animation by the wall clock.
        Thread.sleep(300);
        // After the real sleep, idling the looper runs the animation frames that are now due.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
