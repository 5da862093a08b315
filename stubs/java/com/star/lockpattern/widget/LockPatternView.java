// Stand-in for com.star.lockpattern.widget.LockPatternView (a local gesture-lock module), which no
// registry serves. A 3x3 grid of dots: a touch that starts on or crosses the dots turns them into
// cells in the order met (a dot passed over between two cells is taken too), draws the path, and
// reports the pattern when the finger lifts. The chosen dots and path are coloured by DisplayMode.
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_DEFAULT = Color.parseColor("#3F9FE0");
    private static final int COLOR_RIGHT = Color.parseColor("#3FC07A");
    private static final int COLOR_ERROR = Color.parseColor("#F05151");

    /**
     * One dot of the grid. There is one instance per position, from of(row, column).
     */
    public static final class Cell {

        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /** 0 to 8, row by row. */
        public int getIndex() {
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

    public enum DisplayMode {
        DEFAULT,
        RIGHT,
        ERROR
    }

    public interface OnPatternListener {

        /** A new pattern was started (its first cell was touched). */
        void onPatternStart();

        /** The finger lifted; pattern holds the cells in the order they were drawn. */
        void onPatternComplete(List<Cell> pattern);
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private boolean inProgress;
    private float touchX;
    private float touchY;
    private OnPatternListener onPatternListener;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(4 * density);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * Shows the current pattern in the given mode.
     */
    public void setPattern(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                selected[row][column] = false;
            }
        }
        displayMode = DisplayMode.DEFAULT;
        inProgress = false;
        invalidate();
    }

    /**
     * Clears the pattern after delay milliseconds, unless removePostClearPatternRunnable comes first.
     */
    public void postClearPatternRunnable(long delay) {
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280,
                getResources().getDisplayMetrics());
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        int side = Math.min(width, height);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = side;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = side;
        }
        setMeasuredDimension(width, height);
    }

    /** Side of the square area of one cell. */
    private float cellSize() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(w, h) / 3f;
    }

    private float centerX(int column) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        float cell = cellSize();
        return getPaddingLeft() + (w - 3 * cell) / 2 + cell * column + cell / 2;
    }

    private float centerY(int row) {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = cellSize();
        return getPaddingTop() + (h - 3 * cell) / 2 + cell * row + cell / 2;
    }

    /** The cell whose dot is under (x, y), or null. */
    private Cell hitCell(float x, float y) {
        float hitRadius = cellSize() * 0.35f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A dot that lies halfway between the last cell and this one is taken on the way.
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                int middleRow = last.row + dRow / 2;
                int middleColumn = last.column + dColumn / 2;
                if (!selected[middleRow][middleColumn]) {
                    selected[middleRow][middleColumn] = true;
                    pattern.add(Cell.of(middleRow, middleColumn));
                }
            }
        }
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
    }

    /** Takes the cell under (x, y) if it is not in the pattern yet; starts the pattern on the first. */
    private void detectAndAddHit(float x, float y) {
        Cell cell = hitCell(x, y);
        if (cell == null || selected[cell.row][cell.column]) {
            return;
        }
        if (!inProgress) {
            inProgress = true;
            if (onPatternListener != null) {
                onPatternListener.onPatternStart();
            }
        }
        addCell(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                detectAndAddHit(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectAndAddHit(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    private int modeColor() {
        switch (displayMode) {
            case ERROR:
                return COLOR_ERROR;
            case RIGHT:
                return COLOR_RIGHT;
            default:
                return COLOR_DEFAULT;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellSize();
        int color = modeColor();

        if (!pattern.isEmpty()) {
            path.reset();
            Cell first = pattern.get(0);
            path.moveTo(centerX(first.column), centerY(first.row));
            for (int i = 1; i < pattern.size(); i++) {
                Cell c = pattern.get(i);
                path.lineTo(centerX(c.column), centerY(c.row));
            }
            if (inProgress) {
                path.lineTo(touchX, touchY);
            }
            pathPaint.setColor(color);
            pathPaint.setAlpha(160);
            canvas.drawPath(path, pathPaint);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float cx = centerX(column);
                float cy = centerY(row);
                if (selected[row][column]) {
                    ringPaint.setColor(color);
                    canvas.drawCircle(cx, cy, cell * 0.3f, ringPaint);
                    dotPaint.setColor(color);
                    canvas.drawCircle(cx, cy, cell * 0.1f, dotPaint);
                } else {
                    ringPaint.setColor(COLOR_NORMAL);
                    canvas.drawCircle(cx, cy, cell * 0.3f, ringPaint);
                    dotPaint.setColor(COLOR_NORMAL);
                    canvas.drawCircle(cx, cy, cell * 0.08f, dotPaint);
                }
            }
        }
    }
}
