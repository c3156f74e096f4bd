// Stand-in for play-services-maps 17.0.0 (com.google.android.gms.maps), whose map renderer is a Google Play services
// service that the host lacks: the map of one MapView. It keeps the camera, lines and markers the app adds, and the
// view draws them (Web Mercator, as the maps' tiles are laid out) over a blank ground. Listeners and snapshots are
// answered on the main thread, as the renderer answers them; the camera is idle once the view has drawn its last move
// (a drag's once the finger is lifted).
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    final int[] padding = new int[4];
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean cameraMoved;
    private OnCameraIdleListener cameraIdleListener;
    OnMarkerClickListener markerClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.move.from(camera, view.getWidth() - padding[0] - padding[2],
                view.getHeight() - padding[1] - padding[3], tile());
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt, next.bearing);
        cameraMoved = true;
        view.invalidate();
    }

    /** Called by the view once it has drawn the map: a camera move drawn is over (and the finger off it), so the camera is idle. */
    void drawn() {
        if (cameraMoved && !view.dragging) {
            cameraMoved = false;
            main.post(() -> {
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            });
        }
    }

    /** The blank map has no tiles to wait for, so the camera is where it goes at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, view::invalidate);
        polylines.add(line);
        view.invalidate();
        return line;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::invalidate);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        polylines.clear();
        markers.clear();
        view.invalidate();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The blank map has no tiles to load: it is loaded once it is ready. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        main.post(callback::onMapLoaded);
    }

    /** The map as drawn now, at the view's size. */
    public void snapshot(SnapshotReadyCallback callback) {
        main.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            view.drawMap(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }

    /** Where a point falls on the view, in pixels: the camera's target at the centre of the padded area. */
    PointF toScreen(LatLng point) {
        double scale = tile() * Math.pow(2, camera.zoom);
        double dx = (worldX(point.longitude) - worldX(camera.target.longitude)) * scale;
        double dy = (worldY(point.latitude) - worldY(camera.target.latitude)) * scale;
        double turn = Math.toRadians(-camera.bearing);
        float centreX = padding[0] + (view.getWidth() - padding[0] - padding[2]) / 2f;
        float centreY = padding[1] + (view.getHeight() - padding[1] - padding[3]) / 2f;
        return new PointF((float) (centreX + dx * Math.cos(turn) - dy * Math.sin(turn)),
                (float) (centreY + dx * Math.sin(turn) + dy * Math.cos(turn)));
    }

    /** A drag of (dx, dy) pixels on the view: the map follows the finger, so its target moves the other way. */
    void dragBy(float dx, float dy) {
        double scale = tile() * Math.pow(2, camera.zoom);
        double turn = Math.toRadians(camera.bearing);
        double x = worldX(camera.target.longitude) - (dx * Math.cos(turn) - dy * Math.sin(turn)) / scale;
        double y = Math.max(0, Math.min(1, worldY(camera.target.latitude) - (dx * Math.sin(turn) + dy * Math.cos(turn)) / scale));
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, (x - Math.floor(x)) * 360 - 180)));
    }

    private double tile() {
        return 256 * view.getResources().getDisplayMetrics().density;
    }

    /** Web Mercator x of a longitude, 0 to 1 west to east. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator y of a latitude, 0 to 1 north to south. */
    static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
