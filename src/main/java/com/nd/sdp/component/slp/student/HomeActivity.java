/*
 * Builds a home screen of four coloured circles, each joined by drawn lines to label views that
 * open other screens. A global layout listener registers the circle-to-label connections and, on
 * the first pass, starts a chained intro. In the intro, the end of each circle's animation moves a
 * point toward the next circle, slides that circle's labels and shows its lines. The same pass
 * then measures circle centres into positions and per-circle offsets from the point. The intro
 * callbacks fire only after their animations end, so by then calculatePositions has already filled
 * the offsets they read. linearView draws the moving point during the intro; linearFixView
 * receives the static positions and replaces it once the intro ends or the screen pauses.
 */
package com.nd.sdp.component.slp.student;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nd.sdp.component.slp.student.util.ViewAnimationHelper;
import com.nd.sdp.component.slp.student.wigdet.ConnectLineView;
import com.nd.sdp.component.slp.student.wigdet.LineConnectHelper;
import com.nd.sdp.component.slp.student.wigdet.MyLinearFixView;
import com.nd.sdp.component.slp.student.wigdet.MyLinearView;
import com.nd.slp.student.baselibrary.TitleActivity;
import com.nd.slp.student.ot.OnlineTeacherActivity;
import com.nd.smartcan.appfactory.AppFactory;

public class HomeActivity extends TitleActivity implements View.OnClickListener {
    private View redCircle;
    private View greenCircle;
    private View blueCircle;
    private View orangeCircle;

    private View overTestView;
    private View unitTestView;
    private View qualityTestView;
    private View allReportView;
    private View knowledgeMapView;
    private View studyResourceView;
    private View twoTeacherView;
    private View blueTag1View;
    private View blueTag2View;
    private View youshiView;

    private View redRightView;

    private MyLinearView linearView;
    private MyLinearFixView linearFixView;
    private ImageView animationPoint;
    private boolean focusGained;
    private LineConnectHelper lineHelper;
    /**
     * Each offset is an x,y vector from the animation point's layout corner to one circle's
     * centre, used directly as translation values; all stay 0 until the first calculatePositions
     * call.
     */
    private float[] redOffset = new float[2];
    private float[] greenOffset = new float[2];
    private float[] blueOffset = new float[2];
    private float[] orangeOffset = new float[2];

    /**
     * Rows are red, green, blue, orange in that order, each holding the centre x and y.
     */
    float[][] positions = new float[4][2];

    /**
     * Set only by the last intro step; until then, layout passes do not re-show the orange lines.
     */
    private boolean introFinished;
    private boolean linesShown = false;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setTitleText(R.string.title_home);
        hideLeftView();
        // The right title icon leaves this screen for the chat list route through AppFactory.
        final ImageView ivRight = getRightImageView();
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_news);
        ivRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(HomeActivity.this, "cmp://com.nd.social.im/chat_list");
            }
        });

        // The line view must be attached before any connect or show call uses the helper.
        lineHelper = new LineConnectHelper();
        lineHelper.setLineView((ConnectLineView)(findViewById(R.id.connectLineView)));
        linearView = (MyLinearView) findViewById(R.id.my_linear_view);
        linearFixView = (MyLinearFixView) findViewById(R.id.my_linear_fix_view);
        // The moving-point view starts visible and the fixed view hidden; the last intro step and
        // onPause swap them.
        linearView.setVisibility(View.VISIBLE);
        linearFixView.setVisibility(View.INVISIBLE);
        animationPoint = (ImageView) findViewById(R.id.animation_point);
        redCircle = findViewById(R.id.view_red);
        greenCircle = findViewById(R.id.view_green);
        blueCircle = findViewById(R.id.view_blue);
        orangeCircle = findViewById(R.id.view_orange);

        // Tapping a circle replays only its label slide, without moving the point or showing
        // lines.
        redCircle.setOnClickListener(colorClickListener);
        greenCircle.setOnClickListener(colorClickListener);
        blueCircle.setOnClickListener(colorClickListener);
        orangeCircle.setOnClickListener(colorClickListener);

        overTestView = findViewById(R.id.tv_over_test);
        unitTestView = findViewById(R.id.tv_unit_test);
        qualityTestView = findViewById(R.id.tv_quality_test);
        allReportView = findViewById(R.id.tv_all_report);
        knowledgeMapView = findViewById(R.id.tv_knowledge_map);
        studyResourceView = findViewById(R.id.tv_study_resource);
        twoTeacherView = findViewById(R.id.tv_two_teacher);
        youshiView = findViewById(R.id.tv_youshi);
        blueTag1View = findViewById(R.id.tv_blue_tag1);
        blueTag2View = findViewById(R.id.tv_blue_tag2);

        redRightView = findViewById(R.id.red_right_view);

        overTestView.setOnClickListener(this);
        unitTestView.setOnClickListener(this);
        qualityTestView.setOnClickListener(this);

        allReportView.setOnClickListener(this);
        knowledgeMapView.setOnClickListener(this);
        studyResourceView.setOnClickListener(this);
        twoTeacherView.setOnClickListener(this);
        youshiView.setOnClickListener(this);

        blueTag1View.setOnClickListener(this);
        blueTag2View.setOnClickListener(this);

        // The listener is never removed, so this runs on every layout pass of the tree, not just
        // the first.
        orangeCircle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Connections are reset and registered again on each pass, so a relayout starts
                // from the same set of pairs.
                lineHelper.reset();
                connectLines();
                // The intro animation runs only while the positions have not been measured yet
                if (redOffset[1] <= 0) {
                    playIntro();
                }
                // Runs after playIntro has started, but the intro's end callbacks fire frames
                // later and so read offsets already measured here.
                calculatePositions();
                // After the intro, every relayout shows the orange lines again following the reset
                // above.
                if (introFinished) {
                    lineHelper.showLines(youshiView, studyResourceView, twoTeacherView);
                    linesShown = true;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen switches to the static drawing, so a half-finished point animation is
        // not what shows on return.
        linearFixView.setVisibility(View.VISIBLE);
        linearView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !focusGained) {
            focusGained = hasFocus;
        }
    }

    // Centers of the four colour circles and their offsets from the animation point
    private void calculatePositions() {
        positions[0][0] = redCircle.getLeft() + ((ViewGroup)(redCircle.getParent().getParent())).getLeft() + ((ViewGroup)(redCircle.getParent())).getLeft() + redCircle.getWidth() / 2;
        positions[0][1] = redCircle.getTop() + ((ViewGroup)(redCircle.getParent().getParent())).getTop() + ((ViewGroup)(redCircle.getParent())).getTop()
                + redCircle.getHeight() / 2;
        redOffset[0] = positions[0][0] - animationPoint.getLeft();
        redOffset[1] = positions[0][1] - animationPoint.getTop();

        positions[1][0] = greenCircle.getLeft() + ((ViewGroup)(greenCircle.getParent().getParent())).getLeft() + ((ViewGroup)(greenCircle.getParent())).getLeft() + greenCircle.getWidth() / 2;
        positions[1][1] = greenCircle.getTop() + ((ViewGroup)(greenCircle.getParent().getParent())).getTop() + ((ViewGroup)(greenCircle.getParent())).getTop()
                + greenCircle.getHeight() / 2;
        greenOffset[0] = positions[1][0] - animationPoint.getLeft();
        greenOffset[1] = positions[1][1] - animationPoint.getTop();

        positions[2][0] = blueCircle.getLeft() + ((ViewGroup)(blueCircle.getParent().getParent())).getLeft() + ((ViewGroup)(blueCircle.getParent())).getLeft() + blueCircle.getWidth() / 2;
        positions[2][1] = blueCircle.getTop() + ((ViewGroup)(blueCircle.getParent().getParent())).getTop() + ((ViewGroup)(blueCircle.getParent())).getTop()
                + blueCircle.getHeight() / 2;
        blueOffset[0] = positions[2][0] - animationPoint.getLeft();
        blueOffset[1] = positions[2][1] - animationPoint.getTop();

        positions[3][0] = orangeCircle.getLeft() + ((ViewGroup)(orangeCircle.getParent().getParent())).getLeft() + ((ViewGroup)(orangeCircle.getParent())).getLeft() + orangeCircle.getWidth() / 2;
        positions[3][1] = orangeCircle.getTop() + ((ViewGroup)(orangeCircle.getParent().getParent())).getTop() + ((ViewGroup)(orangeCircle.getParent())).getTop()
                + orangeCircle.getHeight() / 2;
        orangeOffset[0] = positions[3][0] - animationPoint.getLeft();
        orangeOffset[1] = positions[3][1] - animationPoint.getTop();

        // The fixed view receives all four measured centres at once, refreshed on every layout
        // pass.
        linearFixView.setAllPositions(positions);

    }

    /**
     * Red and blue labels join on the right side of their circle, green and orange labels on the
     * left side.
     */
    private void connectLines() {
        // 红色部分
        lineHelper.connectRightSide(overTestView, redCircle);
        lineHelper.connectRightSide(unitTestView, redCircle);
        lineHelper.connectRightSide(qualityTestView, redCircle);

        // 绿色部分
        lineHelper.connectLeftSide(allReportView, greenCircle);
        lineHelper.connectLeftSide(knowledgeMapView, greenCircle);

        // 蓝色部分
        lineHelper.connectRightSide(blueTag1View, blueCircle);
        lineHelper.connectRightSide(blueTag2View, blueCircle);

        // 橙色部分
        lineHelper.connectLeftSide(youshiView, orangeCircle);
        lineHelper.connectLeftSide(studyResourceView, orangeCircle);
        lineHelper.connectLeftSide(twoTeacherView, orangeCircle);
    }

    View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.view_red) {
                slideRedRight();
            } else if (view.getId() == R.id.view_green) {
                slideGreenOut();
            } else if (view.getId() == R.id.view_blue) {
                slideBlueIn();
            } else if (view.getId() == R.id.view_orange) {
                slideOrangeIn();
            }
        }
    };

    /**
     * Translation is relative to the point's layout position, so passing two offsets moves it from
     * one circle centre to the other over 1000 ms. The start listener gives linearView the
     * starting spot, and the update listener feeds it each frame.
     */
    public void animatePoint(float[] startPosition, float[] endPosition) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(animationPoint, "translationX", new float[] {
                startPosition[0], endPosition[0]
        });
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(animationPoint, "translationY", new float[] {
                startPosition[1], endPosition[1]
        });
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new PointStartListener());
        // Only animatorX reports updates; both animators share the set's duration and start
        // together, so its frames also cover the Y movement.
        animatorX.addUpdateListener(new PointUpdateListener());
        animatorSet.start();
    }

    /**
     * Uses the nineoldandroids AnimatorSet, unlike animatePoint. Each step's end moves the point
     * on to the next circle, slides that circle's labels and shows its lines. The orange step
     * instead swaps to the fixed view and sets introFinished.
     */
    private void playIntro() {
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        com.nineoldandroids.animation.ObjectAnimator animator1 = ViewAnimationHelper.createAnimator(redCircle, new ViewAnimationHelper.EndCallback() {
            @Override
            public void onEnd() {
                animatePoint(redOffset, greenOffset);
                slideRedRight();
                lineHelper.showLines(overTestView, unitTestView, qualityTestView);
            }
        });
        com.nineoldandroids.animation.ObjectAnimator animator2 = ViewAnimationHelper.createAnimator(greenCircle, new ViewAnimationHelper.EndCallback() {
            @Override
            public void onEnd() {
                animatePoint(greenOffset, blueOffset);
                slideGreenOut();
                lineHelper.showLines(new View[] {allReportView, knowledgeMapView});
            }
        });
        com.nineoldandroids.animation.ObjectAnimator animator3 = ViewAnimationHelper.createAnimator(blueCircle, new ViewAnimationHelper.EndCallback() {
            @Override
            public void onEnd() {
                animatePoint(blueOffset, orangeOffset);
                slideBlueIn();
                lineHelper.showLines(new View[] {blueTag1View, blueTag2View});
            }
        });
        com.nineoldandroids.animation.ObjectAnimator animator4 = ViewAnimationHelper.createAnimator(orangeCircle, new ViewAnimationHelper.EndCallback() {
            @Override
            public void onEnd() {
                slideOrangeIn();
                linearFixView.setVisibility(View.VISIBLE);
                linearView.setVisibility(View.INVISIBLE);
                introFinished = true;
                lineHelper.showLines(youshiView, studyResourceView, twoTeacherView);
            }
        });
        // Each before() call links the next animator to the same node, giving a strict chain red,
        // green, blue, orange, where each starts only when the previous one ends.
        animatorSet.play(animator1).before(animator2);
        animatorSet.play(animator2).before(animator3);
        animatorSet.play(animator3).before(animator4);
        animatorSet.start();
    }

    class PointStartListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            // getX and getY include the current translation, so this records where the point
            // actually sits as the move begins.
            linearView.setStartPoint(animationPoint.getX(), animationPoint.getY());
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    class PointUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            linearView.updatePoint(animationPoint.getX(), animationPoint.getY());
            // Invalidating forces linearView to redraw with the point just reported.
            linearView.invalidate();
        }
    }

    /**
     * These slide helpers are shared by the intro steps and the circle taps, so a change here
     * affects both; red and blue use -150, green and orange use 150.
     */
    private void slideRedRight() {
        ViewAnimationHelper.slideView(redRightView, -150, 0);
    }

    private void slideGreenOut() {
        ViewAnimationHelper.slideView(allReportView, 150, 0);
        ViewAnimationHelper.slideView(knowledgeMapView, 150, 0);
    }

    private void slideBlueIn() {
        ViewAnimationHelper.slideView(blueTag1View, -150, 0);
        ViewAnimationHelper.slideView(blueTag2View, -150, 0);
    }

    private void slideOrangeIn() {
        ViewAnimationHelper.slideView(studyResourceView, 150, 0);
        ViewAnimationHelper.slideView(twoTeacherView, 150, 0);
        ViewAnimationHelper.slideView(youshiView, 150, 0);
    }

    @Override
    public void onClick(View view) {
        // Each label id maps to one destination. The three test labels differ only in
        // exam_list_type, and the resource center is opened with 1, 2 or 4 depending on the label.
        final int id = view.getId();
        if (id == R.id.tv_study_resource) {
            startActivity(ResourceCenterActivity.getIntent(this, 1));

        } else if (id == R.id.tv_over_test) {
            // String.format fills the query value, giving a route ending in
            // exam_list_type=TERMTEST.
            String cmpHome = String.format("cmp://com.nd.hy.component.high-tech-student/exam_list?exam_list_type=%s", "TERMTEST");
            AppFactory.instance().goPage(this, cmpHome);

        } else if (id == R.id.tv_unit_test) {
            String cmpHome = String.format("cmp://com.nd.hy.component.high-tech-student/exam_list?exam_list_type=%s", "UNITTEST");
            AppFactory.instance().goPage(this, cmpHome);
        } else if (id == R.id.tv_quality_test) {
            String cmpHome = String.format("cmp://com.nd.hy.component.high-tech-student/exam_list?exam_list_type=%s", "QOMTEST");
            AppFactory.instance().goPage(this, cmpHome);
        } else if (id == R.id.tv_knowledge_map) {
            Intent intent = new Intent(this, KBMapActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_all_report) {
            Intent intent = new Intent(this, ReportCenterActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_two_teacher) {
            startActivity(new Intent(this,OnlineTeacherActivity.class));
        } else if (id == R.id.tv_youshi) {
            startActivity(ResourceCenterActivity.getIntent(this, 2));
        } else if (id == R.id.tv_blue_tag1) {
            startActivity(AdvanceAnalyzeActivity.getIntent(this));
        } else if (id == R.id.tv_blue_tag2) {
            startActivity(ResourceCenterActivity.getIntent(this, 4));
        }
    }
}
