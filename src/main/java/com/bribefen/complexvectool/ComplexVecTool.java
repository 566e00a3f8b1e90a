/*
 * Draws a complex function as a grid of arrows on the re/im plane, either through
 * defaultVecFieldFunc or through polyaVecFieldFunc. It lets the user add flow lines and a circle
 * whose flow and flux are integrated. Components are built once on the event thread, then
 * initStuff creates the plot objects, the two RungeKutta4 solvers and the AdaptiveSimpson
 * integrator. Before any data is made, isInputInfoGood copies validated field values into
 * domainRange, the step size, the time limits and each function object's parser. A click on the
 * plot starts a forward and a backward solve from that point, done at once over a fixed interval
 * or stepped by a background thread that redraws after each step. allData holds the draw order,
 * numTraces and numCurrentSolutions say how many slots the grapher draws, and circle drags rerun
 * the integrals on every change.
 */
package com.bribefen.complexvectool;

import com.bribefen.convert.Convert;
import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.domainchoicebox.RealDomainChoiceBox;
import com.bribefen.functionchoicebox.ComplexFunctionChoiceBox;
import com.bribefen.functionfield.DoubleField;
import com.bribefen.functionfield.FunctionField;
import com.bribefen.functionfield.IntField;
import com.bribefen.integrator.AdaptiveSimpson;
import com.bribefen.multiodesolver.RungeKutta4;
import com.bribefen.numberlabel.NumberLabel;
import com.bribefen.plotstuff2d.Crosses2D;
import com.bribefen.plotstuff2d.PlotStuff;
import com.bribefen.plotstuff2d.PlotStuff2D;
import com.bribefen.slider.Slider;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.JTextComponent;

/**
 * Runs as an applet and is also the Runnable for the flow-line animator, so run() works on the
 * same solver and trace fields that the event handlers set and reset.
 */
public class ComplexVecTool extends JApplet implements Runnable {
	
	
	
	/* Declaration of variables */
	
	
	/* objects for 2D math */
	
	private DefaultVecFieldFunc defaultVecFieldFunc = null;
	/**
	 * Both vector-field functions receive funcField's parser in isInputInfoGood; the radio buttons
	 * decide which one createData samples and which one the solvers integrate.
	 */
	private PolyaVecFieldFunc polyaVecFieldFunc = null;
		
	/* additional objects for math */
	
	private JTextComponent focusField = null;
	
	/* general application variables*/
	
	private boolean componentIsFocused = false;
	/**
	 * Mouse, slider and domain handlers do nothing useful until reGraph sets this after good
	 * input; Clear All and every reGraph attempt reset it first.
	 */
	private boolean vecFieldHasBeenGraphed = false;
	/**
	 * True while a circle is drawn; it decides whether updateNumTraces reserves allData slots 1
	 * and 2 for the centre cross and outline, and whether mouse moves are tested for grabbing.
	 */
	private boolean circleHasBeenGraphed = false;
	
	/**
	 * Scratch array that Color.RGBtoHSB fills in initStuff when the field background is derived
	 * from the panel colour.
	 */
	private float[] hueSatBright = new float[3];
	
	private double t = 0.0;
	/**
	 * Time limits for the fixed-interval solve, read from tMinField and tMaxField only while the
	 * fixed interval box is checked.
	 */
	private double tMin = 0.0;
	private double tMax = 2.0*Math.PI;
	
	/* grapher pieces */
	
	private double gridDeltaX = 0.0;
	private double gridDeltaY = 0.0;
	/**
	 * Interior grid sizes, set to 15 each by initStuff; basePoint and direction must hold
	 * numXGridPoints * numYGridPoints rows, 225 here.
	 */
	private int numXGridPoints = 0;
	private int numYGridPoints = 0;
	/**
	 * Per-line trace pools indexed by flow-line number; the newest line sits at
	 * numCurrentSolutions / 3 - 1, and its forward, backward and start-point traces share that
	 * index across the three arrays.
	 */
	private PlotStuff2D[] slopeSolutionData = null;
	private PlotStuff2D[] slopeSolutionBackData = null;
	private PlotStuff2D[] slopeSolutionInitialData = null;
	/**
	 * Counts solution traces, three per flow line, so two lines give 6; run() and the click
	 * handler derive the current line index from it.
	 */
	private int numCurrentSolutions = 0;
	/**
	 * Trace budget for solutions; checkSolutionMemory raises it by solutionsIncrementCapacity once
	 * a new line pushes numCurrentSolutions past it.
	 */
	private int maxNumSolutions = 45;
	private int solutionsIncrementCapacity = 45;
	/**
	 * Slots in allData kept ahead of the solutions: vector field, circle centre and circle
	 * outline.
	 */
	private int maxNumTraces = 3;
	
	/* circle pieces */
	
	private double[] circleCenterDataX = new double[1];
	private double[] circleCenterDataY = new double[1];
	
	/**
	 * Outline points filled in place by createCircleData, with the first and last points equal so
	 * the curve closes.
	 */
	private double[] circleDataX = null;
	private double[] circleDataY = null;
	
	/**
	 * With 100 points, deltaTheta is 2π / 99, so point 99 falls back at angle 2π on top of point
	 * 0.
	 */
	private int numCirclePoints = 100;
	private double deltaTheta = 0.0;
	private double radius = 0.0;
	/**
	 * Drawn on the outline or the centre while the pointer is close enough to resize or move it;
	 * circleColor restores the normal look when the pointer leaves.
	 */
	private Color circleFoundColor = new Color(255, 153, 0);
	private Color circleColor = Color.black;
	
	/**
	 * True from the press that places a new circle until the release, so drags in between set its
	 * radius from the pointer.
	 */
	boolean creatingCircle = false;
	
	/* grapher pieces */
	
	private PlotStuff[] allData = null;
	/**
	 * Count of the fixed leading traces in allData: 0 before graphing, 1 with only the vector
	 * field, 3 when the circle is also shown.
	 */
	private int numTraces = 0;
	/**
	 * Plot window as {xMin, xMax, yMin, yMax}; isInputInfoGood overwrites it from the four range
	 * fields, and initStuff hands it to both the grapher and the domain box.
	 */
	private double[] domainRange = {-3.0, 3.0, -3.0, 3.0};
	/**
	 * Background that clearLabels puts back on every editable field; initStuff derives it from the
	 * panel colour.
	 */
	private Color backgroundColor = null;
	private Color panelColor = null;
	
	/* vector field pieces */
	
	double[][] basePoint = new double[1][2];
	/**
	 * Placeholders only; initStuff replaces both with 225-row arrays and hands them to vecField
	 * before any data is made.
	 */
	double[][] direction = new double[1][2];
	
	/* pieces for ODE solvers */
	
	double[] initialCondition = new double[2];
	/**
	 * The forward solver steps with +stepSize and the back solver with -stepSize (set in
	 * isInputInfoGood), so from one clicked point they trace the flow line in both directions.
	 */
	private RungeKutta4 odeForwardSolver = null;
	private RungeKutta4 odeBackSolver = null;
	/**
	 * Starting storage given to each solver when a line is animated rather than solved over a
	 * fixed interval.
	 */
	private int initialCapacity = 100;
	/**
	 * Point count given to new forward and backward traces; each solve later sets the real count.
	 */
	private int numPoints = 301;
	private Color solutionBackColor = new Color(0, 102, 51);
	private Color solutionInitialColor = Color.blue;
	
	
	/* pieces for flow/flux objects */
	
	private FlowFunc flowFunc = null;
	/**
	 * Flow and flux integrands for f and for the Polya field; createCircleData gives the pair
	 * matching the selected radio button the circle's centre and radius.
	 */
	private FluxFunc fluxFunc = null;
	private PolyaFlowFunc polyaFlowFunc = null;
	private PolyaFluxFunc polyaFluxFunc = null;
	/**
	 * One integrator serves all four integrands; createCircleData swaps its function before each
	 * integrate call.
	 */
	private AdaptiveSimpson adaptiveIntegrator = null;
	
	/* pieces for shrinking the circle (with the mouse) */
	
	private double radiusPercent = 0.1;
	private double centerPercent = 0.15;
	/**
	 * The view diagonal divided by these factors gives the grab distances: the default 6 by 6 view
	 * has diagonal 6√2, so shrinkRadiusTol becomes 0.1 and centerGrabTol 0.15, the two percent
	 * values, and both scale with zoom.
	 */
	private double shrinkRadiusTolFactor = (6.0*Math.sqrt(2.0))/radiusPercent;
	
	/* pieces for moving the center of the circle (with the mouse) */
	
	private double centerGrabTolFactor = (6.0*Math.sqrt(2.0))/centerPercent;
	/**
	 * Set by isInputInfoGood; a pointer whose distance from the centre lies within this of the
	 * radius arms resizing.
	 */
	private double shrinkRadiusTol = 0.0;
	/**
	 * Press point and centre recorded at the press; a drag moves the centre by the pointer's
	 * offset from the press, so the circle does not jump to put its centre under the pointer.
	 */
	private double pressedX = 0.0;
	private double pressedY = 0.0;
	private double originalCenterX = 0.0;
	private double originalCenterY = 0.0;
	/**
	 * Pointer distance from the centre below which a drag moves the circle, set by
	 * isInputInfoGood.
	 */
	private double centerGrabTol = 0.0;
	/**
	 * Set only by grapherMouseMoved; during a drag, resizing is tested before moving, so resizing
	 * wins if both are armed.
	 */
	private boolean readyToShrink = false;
	private boolean readyToMove = false;
	
	/* pieces for ODE solver animation runner */
	
	private double stepSize = 0.02;
	/**
	 * A new click, Graph and Clear All end the previous thread before they reset the solvers or
	 * the count of flow lines, so only one animator steps the shared solvers.
	 */
	protected Thread animatorThread = null;
	/**
	 * Milliseconds the animator sleeps after each step; read from pauseValField only while the
	 * fixed interval box is clear.
	 */
	private int pauseVal = 20;
	/**
	 * volatile so the animator sees a stop asked for by the Stop button or by switching into
	 * circle or fixed-interval mode; it is checked once per cycle.
	 */
	private volatile boolean timeToStop = false;
	
	/* pieces for flow/flux calculations and output */
	
	private double flow = 0.0;
	private double flux = 0.0;
	/**
	 * 10e-9 equals 1e-8; it is both the integrator's tolerance and the size below which
	 * outputFlowFlux shows a result as its absolute value.
	 */
	private double eps = 10e-9;
	
	
	
	/* Applet initialization */
	
	public void init() {

		// The look and feel is set before any component exists so every component is created with
		// it, with bold Metal fonts turned off; a failure only prints and leaves the default.
		try {
			UIManager.setLookAndFeel(new MetalLookAndFeel());
			UIManager.put("swing.boldMetal", Boolean.FALSE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// invokeAndWait builds the components on the event thread and blocks until done, so
		// initStuff below can use them; if construction throws, the trace is printed and initStuff
		// still runs.
		try {
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					initComponents();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		initStuff();
		
	}
	
	
	/* Component initialization function */
	
	private void initComponents() {
		
		// Every component is created first, then each is configured, given listeners and placed
		// with absolute bounds, since every panel below uses a null layout.
		vecFieldButtonGroup = new ButtonGroup();
		vecField = new com.bribefen.plotstuff2d.Vectors2D();
		circleCenter = new Crosses2D();
		circle = new PlotStuff2D();
		complexVecToolPanel = new JPanel();
		grapherPanel = new JPanel();
		upperPanel = new JPanel();
		domainChoiceBox = new RealDomainChoiceBox();
		defaultViewButton = new JButton();
		grapher = new DataGrapher2D();
		leftPanel = new JPanel();
		yMinField = new DoubleField();
		yMaxField = new DoubleField();
		bottomLeftCornerPanel = new JPanel();
		lowerPanel = new JPanel();
		xMinField = new DoubleField();
		xMaxField = new DoubleField();
		cursorLabel = new NumberLabel();
		upperLeftCornerPanel = new JPanel();
		funcPanel = new JPanel();
		funcLabel = new JLabel();
		funcField = new FunctionField();
		graphButton = new JButton();
		clearButton = new JButton();
		defaultVecFieldButton = new JRadioButton();
		polyaVecFieldButton = new JRadioButton();
		functionChoiceBox = new ComplexFunctionChoiceBox();
		scalingFactorPanel = new JPanel();
		scalingFactorLabel = new JLabel();
		scalingFactorSlider = new Slider();
		circlePanel = new JPanel();
		updateButton = new JButton();
		pointPanel = new JPanel();
		leftParenthesisLabel = new JLabel();
		commaLabel = new JLabel();
		centerYField = new DoubleField();
		centerXField = new DoubleField();
		rightParenthesisLabel = new JLabel();
		centerLabel = new JLabel();
		radiusLabel = new JLabel();
		radiusField = new DoubleField();
		flowLabel = new NumberLabel();
		fluxLabel = new NumberLabel();
		insertCircleBox = new JCheckBox();
		flowLineSettingsBox = new JCheckBox();
		flowLineSettingsPanel = new JPanel();
		tMaxField = new DoubleField();
		tMinField = new DoubleField();
		tLabel = new JLabel();
		fixedIntervalBox = new JCheckBox();
		stepSizeLabel = new JLabel();
		stepSizeField = new DoubleField();
		pauseValField = new IntField();
		pauseValLabel = new JLabel();
		stopButton = new JButton();

		vecField.setAutomaticHeadSize(false);
		vecField.setPlotColor(new java.awt.Color(204, 0, 0));

		circleCenter.setPlotColor(new Color(0, 0, 0));

		circle.setPlotColor(new Color(0, 0, 0));

		// With null layouts each setBounds call fixes size and position; the grapher panel spans x
		// 0 to 407 and the function panel starts at 407, for a total width of 727.
		getContentPane().setLayout(null);

		complexVecToolPanel.setLayout(null);

		grapherPanel.setBorder(BorderFactory.createEtchedBorder());
		grapherPanel.setLayout(null);

		upperPanel.setBorder(BorderFactory.createEtchedBorder());
		upperPanel.setLayout(null);

		domainChoiceBox.setOpaque(false);
		domainChoiceBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				domainChoiceBoxActionPerformed(evt);
			}
		});

		upperPanel.add(domainChoiceBox);
		domainChoiceBox.setBounds(1, 1, 263, 18);

		defaultViewButton.setFont(new java.awt.Font("Lucida Sans", 1,
				10));
		defaultViewButton.setText("Default View");
		defaultViewButton.setFocusPainted(false);
		defaultViewButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
		defaultViewButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				defaultViewButtonMouseClicked(evt);
			}
		});

		upperPanel.add(defaultViewButton);
		defaultViewButton.setBounds(266, 1, 82, 18);

		grapherPanel.add(upperPanel);
		upperPanel.setBounds(55, 0, 350, 20);

		grapher.setXAxisTitle(" re");
		grapher.setYAxisTitle("im");
		grapher.setAxesColor(new java.awt.Color(0, 0, 0));
		grapher.setAxesStyle(4);
		// Press, drag and release drive the circle, a click starts a flow line, and move, enter
		// and exit are also forwarded to the grapher's own handlers.
		grapher.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				grapherMousePressed(evt);
			}
			public void mouseReleased(MouseEvent evt) {
				grapherMouseReleased(evt);
			}
			public void mouseClicked(MouseEvent evt) {
				grapherMouseClicked(evt);
			}
			public void mouseExited(MouseEvent evt) {
				grapherMouseExited(evt);
			}
			public void mouseEntered(MouseEvent evt) {
				grapherMouseEntered(evt);
			}
		});
		grapher.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent evt) {
				grapherMouseMoved(evt);
			}
			public void mouseDragged(MouseEvent evt) {
				grapherMouseDragged(evt);
			}
		});

		// GroupLayout only gives the grapher a 350 by 350 preferred extent; the setBounds call
		// below sets its actual size.
		GroupLayout grapherLayout = new GroupLayout(
				grapher);
		grapher.setLayout(grapherLayout);
		grapherLayout.setHorizontalGroup(grapherLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 350,
				Short.MAX_VALUE));
		grapherLayout.setVerticalGroup(grapherLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 350,
				Short.MAX_VALUE));

		grapherPanel.add(grapher);
		grapher.setBounds(55, 20, 350, 350);

		leftPanel.setBorder(BorderFactory.createEtchedBorder());
		leftPanel.setLayout(null);

		yMinField.setText("-3");
		yMinField.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		// Each text field records itself in focusField when it gains focus, so the function choice
		// box knows which field to write a chosen preset into.
		yMinField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				yMinFieldFocusGained(evt);
			}
		});

		leftPanel.add(yMinField);
		yMinField.setBounds(2, 330, 50, 18);

		yMaxField.setText("3");
		yMaxField.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		yMaxField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				yMaxFieldFocusGained(evt);
			}
		});

		leftPanel.add(yMaxField);
		yMaxField.setBounds(2, 1, 50, 18);

		grapherPanel.add(leftPanel);
		leftPanel.setBounds(0, 20, 55, 350);

		bottomLeftCornerPanel.setBorder(BorderFactory.createEtchedBorder());
		bottomLeftCornerPanel.setLayout(null);

		grapherPanel.add(bottomLeftCornerPanel);
		bottomLeftCornerPanel.setBounds(0, 370, 55, 20);

		lowerPanel.setBorder(BorderFactory.createEtchedBorder());
		lowerPanel.setLayout(null);

		xMinField.setText("-3");
		xMinField.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		xMinField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				xMinFieldFocusGained(evt);
			}
		});

		lowerPanel.add(xMinField);
		xMinField.setBounds(0, 0, 50, 18);

		xMaxField.setText("3");
		xMaxField.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		xMaxField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				xMaxFieldFocusGained(evt);
			}
		});

		lowerPanel.add(xMaxField);
		xMaxField.setBounds(298, 0, 50, 18);

		cursorLabel.setHorizontalAlignment(SwingConstants.CENTER);
		cursorLabel.setText("invisible");

		lowerPanel.add(cursorLabel);
		cursorLabel.setBounds(75, 1, 200, 18);

		grapherPanel.add(lowerPanel);
		lowerPanel.setBounds(55, 370, 350, 20);

		upperLeftCornerPanel.setBorder(BorderFactory.createEtchedBorder());
		upperLeftCornerPanel.setLayout(null);

		grapherPanel.add(upperLeftCornerPanel);
		upperLeftCornerPanel.setBounds(0, 0, 55, 20);

		complexVecToolPanel.add(grapherPanel);
		grapherPanel.setBounds(0, 0, 407, 390);

		funcPanel.setBorder(BorderFactory.createEtchedBorder());
		funcPanel.setLayout(null);

		funcLabel.setFont(new java.awt.Font("Lucida Sans", 1, 10));
		funcLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		funcLabel.setText("f(z)=");

		funcPanel.add(funcLabel);
		funcLabel.setBounds(0, 40, 45, 18);

		funcField.setComplexFunc(true);
		funcField.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		funcField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				funcFieldFocusGained(evt);
			}
		});

		funcPanel.add(funcField);
		funcField.setBounds(50, 40, 260, 18);

		graphButton.setFont(new java.awt.Font("Lucida Sans", 0, 11));
		graphButton.setText("Graph");
		graphButton.setFocusPainted(false);
		graphButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
		graphButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				graphButtonMouseClicked(evt);
			}
		});

		funcPanel.add(graphButton);
		graphButton.setBounds(5, 105, 95, 18);

		clearButton.setFont(new java.awt.Font("Lucida Sans", 0, 11));
		clearButton.setText("Clear All");
		clearButton.setFocusPainted(false);
		clearButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
		clearButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				clearButtonMouseClicked(evt);
			}
		});

		funcPanel.add(clearButton);
		clearButton.setBounds(220, 105, 95, 18);

		// The group keeps exactly one field button selected; only the default button has an
		// ItemListener, which fires both when it is selected and when choosing the Polya button
		// deselects it.
		vecFieldButtonGroup.add(defaultVecFieldButton);
		defaultVecFieldButton.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		defaultVecFieldButton.setSelected(true);
		defaultVecFieldButton.setText("Vector field: f(z)");
		defaultVecFieldButton.setFocusPainted(false);
		defaultVecFieldButton.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				defaultVecFieldButtonItemStateChanged(evt);
			}
		});

		funcPanel.add(defaultVecFieldButton);
		defaultVecFieldButton.setBounds(20, 20, 130, 18);

		vecFieldButtonGroup.add(polyaVecFieldButton);
		polyaVecFieldButton.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		polyaVecFieldButton.setText("Polya vector field: f(z)");
		polyaVecFieldButton.setFocusPainted(false);

		funcPanel.add(polyaVecFieldButton);
		polyaVecFieldButton.setBounds(160, 20, 140, 18);

		functionChoiceBox.setBackground(new java.awt.Color(238, 238, 238));
		functionChoiceBox.setFont(new java.awt.Font("Lucida Sans", 1, 10));
		functionChoiceBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				functionChoiceBoxActionPerformed(evt);
			}
		});

		funcPanel.add(functionChoiceBox);
		functionChoiceBox.setBounds(20, 0, 290, 18);

		scalingFactorPanel.setLayout(null);

		scalingFactorLabel.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		scalingFactorLabel.setText("Vector scaling");

		scalingFactorPanel.add(scalingFactorLabel);
		scalingFactorLabel.setBounds(60, 20, 70, 13);

		scalingFactorSlider.setOpaque(false);
		scalingFactorSlider.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent evt) {
				scalingFactorSliderMouseDragged(evt);
			}
		});

		scalingFactorPanel.add(scalingFactorSlider);
		scalingFactorSlider.setBounds(0, 0, 190, 18);

		funcPanel.add(scalingFactorPanel);
		scalingFactorPanel.setBounds(65, 60, 190, 40);

		circlePanel.setLayout(null);

		updateButton.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		updateButton.setText("Update");
		updateButton.setFocusPainted(false);
		updateButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				updateButtonMouseClicked(evt);
			}
		});

		circlePanel.add(updateButton);
		updateButton.setBounds(190, 0, 80, 18);

		pointPanel.setLayout(null);

		leftParenthesisLabel.setFont(new java.awt.Font("Lucida Sans", 1, 12));
		leftParenthesisLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		leftParenthesisLabel.setText("(");

		pointPanel.add(leftParenthesisLabel);
		leftParenthesisLabel.setBounds(35, 0, 5, 18);

		commaLabel.setFont(new java.awt.Font("Lucida Sans", 1, 12));
		commaLabel.setHorizontalAlignment(SwingConstants.CENTER);
		commaLabel.setText(",");

		pointPanel.add(commaLabel);
		commaLabel.setBounds(95, 0, 5, 18);

		centerYField.setText("0");
		centerYField.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		centerYField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				centerYFieldFocusGained(evt);
			}
		});

		pointPanel.add(centerYField);
		centerYField.setBounds(100, 0, 50, 18);

		centerXField.setText("0");
		centerXField.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		centerXField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				centerXFieldFocusGained(evt);
			}
		});

		pointPanel.add(centerXField);
		centerXField.setBounds(45, 0, 50, 18);

		rightParenthesisLabel.setFont(new java.awt.Font("Lucida Sans", 1, 12));
		rightParenthesisLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		rightParenthesisLabel.setText(")");

		pointPanel.add(rightParenthesisLabel);
		rightParenthesisLabel.setBounds(150, 0, 5, 18);

		centerLabel.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		centerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		centerLabel.setText("center:");

		pointPanel.add(centerLabel);
		centerLabel.setBounds(0, 0, 35, 18);

		radiusLabel.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		radiusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		radiusLabel.setText("radius:");

		pointPanel.add(radiusLabel);
		radiusLabel.setBounds(0, 20, 35, 18);

		radiusField.setText("1");
		radiusField.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		radiusField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				radiusFieldFocusGained(evt);
			}
		});

		pointPanel.add(radiusField);
		radiusField.setBounds(45, 20, 50, 18);

		circlePanel.add(pointPanel);
		pointPanel.setBounds(0, 0, 200, 40);

		flowLabel.setHorizontalAlignment(SwingConstants.LEFT);
		flowLabel.setText("invisible");
		flowLabel.setPreText("Flow=");

		circlePanel.add(flowLabel);
		flowLabel.setBounds(0, 40, 200, 18);

		fluxLabel.setHorizontalAlignment(SwingConstants.LEFT);
		fluxLabel.setText("invisible");
		fluxLabel.setPreText("Flux=");

		circlePanel.add(fluxLabel);
		fluxLabel.setBounds(0, 60, 200, 18);

		funcPanel.add(circlePanel);
		circlePanel.setBounds(38, 160, 270, 80);

		insertCircleBox.setFont(new java.awt.Font("Lucida Sans", 1, 10));
		insertCircleBox.setText("Insert/move circle");
		insertCircleBox.setBorder(null);
		insertCircleBox.setFocusPainted(false);

		// Toggling circle mode shows or hides the circle controls and swaps the Stop button; see
		// insertCircleBoxItemStateChanged.
		insertCircleBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				insertCircleBoxItemStateChanged(evt);
			}
		});

		funcPanel.add(insertCircleBox);
		insertCircleBox.setBounds(20, 140, 160, 18);

		flowLineSettingsBox.setFont(new java.awt.Font("Lucida Sans", 1, 10));
		flowLineSettingsBox.setText("Flow line settings");
		flowLineSettingsBox.setBorder(null);
		flowLineSettingsBox.setFocusPainted(false);

		flowLineSettingsBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				flowLineSettingsBoxItemStateChanged(evt);
			}
		});

		funcPanel.add(flowLineSettingsBox);
		flowLineSettingsBox.setBounds(20, 250, 160, 18);

		flowLineSettingsPanel.setLayout(null);

		tMaxField.setText("2*pi");
		tMaxField.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		tMaxField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				tMaxFieldFocusGained(evt);
			}
		});

		flowLineSettingsPanel.add(tMaxField);
		tMaxField.setBounds(90, 40, 50, 18);

		tMinField.setText("0");
		tMinField.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		tMinField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				tMinFieldFocusGained(evt);
			}
		});

		flowLineSettingsPanel.add(tMinField);
		tMinField.setBounds(0, 40, 50, 18);

		tLabel.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		tLabel.setHorizontalAlignment(SwingConstants.CENTER);
		tLabel.setText("<=t<=");

		flowLineSettingsPanel.add(tLabel);
		tLabel.setBounds(50, 40, 40, 18);

		fixedIntervalBox.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		fixedIntervalBox.setText("Use fixed interval for ode solver");
		fixedIntervalBox.setBorder(null);
		fixedIntervalBox.setFocusPainted(false);

		// Toggling fixed-interval mode swaps the time-limit fields for the step-delay field.
		fixedIntervalBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				fixedIntervalBoxItemStateChanged(evt);
			}
		});

		flowLineSettingsPanel.add(fixedIntervalBox);
		fixedIntervalBox.setBounds(0, 20, 190, 18);

		stepSizeLabel.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		stepSizeLabel.setHorizontalAlignment(SwingConstants.LEFT);
		stepSizeLabel.setText("Step size:");

		flowLineSettingsPanel.add(stepSizeLabel);
		stepSizeLabel.setBounds(0, 0, 60, 18);

		stepSizeField.setText("0.02");
		stepSizeField.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		stepSizeField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				stepSizeFieldFocusGained(evt);
			}
		});

		flowLineSettingsPanel.add(stepSizeField);
		stepSizeField.setBounds(60, 0, 50, 18);

		pauseValField.setText("10");
		pauseValField.setFont(new java.awt.Font("Lucida Sans", 0, 10));

		flowLineSettingsPanel.add(pauseValField);
		pauseValField.setBounds(180, 0, 50, 18);

		pauseValLabel.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		pauseValLabel.setHorizontalAlignment(SwingConstants.LEFT);
		pauseValLabel.setText("Step delay:");

		flowLineSettingsPanel.add(pauseValLabel);
		pauseValLabel.setBounds(120, 0, 60, 18);

		funcPanel.add(flowLineSettingsPanel);
		flowLineSettingsPanel.setBounds(38, 270, 270, 60);

		stopButton.setFont(new java.awt.Font("Lucida Sans", 0, 10));
		stopButton.setText("Stop");
		stopButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				stopButtonMouseClicked(evt);
			}
		});

		funcPanel.add(stopButton);
		stopButton.setBounds(112, 105, 95, 18);

		complexVecToolPanel.add(funcPanel);
		funcPanel.setBounds(407, 0, 320, 390);

		getContentPane().add(complexVecToolPanel);
		complexVecToolPanel.setBounds(0, 0, 727, 390);

	}

	

	/**
	 * Applies a chosen domain entry, then, if a field is already drawn, rebuilds its arrows over
	 * domainRange with a fresh scaling factor, since arrow lengths depend on the window.
	 */
	private void domainChoiceBoxActionPerformed(java.awt.event.ActionEvent evt) {

		clearLabels();
		domainChoiceBox.itemClicked();
		setDefaultDomain();
		if (vecFieldHasBeenGraphed) {
			createData(true);
		}
		grapher.plotData();

	}

	private void defaultViewButtonMouseClicked(java.awt.event.MouseEvent evt) {

		domainChoiceBox.putDomainRangeVals();
		setDefaultDomain();

	}

	/**
	 * Validates every input and redraws from scratch with a new arrow scale.
	 */
	private void graphButtonMouseClicked(java.awt.event.MouseEvent evt) {

		clearLabels();
		reGraph(true);

	}

	/**
	 * Empties the plot without touching the inputs; the animator is stopped before the solution
	 * count drops to zero because run() indexes its traces by that count.
	 */
	private void clearButtonMouseClicked(java.awt.event.MouseEvent evt) {

		clearLabels();
		setDefaultDomain();
		vecFieldHasBeenGraphed = false;
		circleHasBeenGraphed = false;
		stopAnimator();
		numCurrentSolutions = 0;
		numTraces = 0;
		grapher.setNumTraces(0);
		grapher.plotData();

	}

	/**
	 * Writes the chosen preset into whichever field last gained focus.
	 */
	private void functionChoiceBoxActionPerformed(
			java.awt.event.ActionEvent evt) {

		functionChoiceBox.setFunctionString(focusField);

	}

	private void funcFieldFocusGained(java.awt.event.FocusEvent evt) {

		focusField = (FunctionField) evt.getSource();

	}

	private void yMaxFieldFocusGained(java.awt.event.FocusEvent evt) {

		focusField = (DoubleField) evt.getSource();

	}

	private void yMinFieldFocusGained(java.awt.event.FocusEvent evt) {

		focusField = (DoubleField) evt.getSource();

	}

	private void xMinFieldFocusGained(java.awt.event.FocusEvent evt) {

		focusField = (DoubleField) evt.getSource();

	}

	private void xMaxFieldFocusGained(java.awt.event.FocusEvent evt) {

		focusField = (DoubleField) evt.getSource();

	}

	/**
	 * Slider drags only rescale the arrows already computed; values of zero or below are ignored
	 * and nothing is drawn before the field exists.
	 */
	private void scalingFactorSliderMouseDragged(java.awt.event.MouseEvent evt) {

		double scale = 0.0;

		if (vecFieldHasBeenGraphed) {
			scale = scalingFactorSlider.getDoubleVal(evt);
			if (scale > 0.0) {
				vecField.setScalingFactor(scale);
				grapher.plotData();
			}
		}

	}

	/**
	 * Starts a flow line from the clicked point in plot coordinates unless circle mode is on,
	 * where presses belong to the circle; each click adds three traces, so the first click makes
	 * numCurrentSolutions 3 and the line index 3 / 3 - 1 = 0.
	 */
	private void grapherMouseClicked(java.awt.event.MouseEvent evt) {

		double[] initialX = new double[1];
		double[] initialY = new double[1];

		if (vecFieldHasBeenGraphed) {
			if (!insertCircleBox.isSelected()) {
				// The previous animator steps these same solvers, so it ends before they are reset.
				stopAnimator();
				initialX[0] = grapher.getXVal(evt.getX());
				initialY[0] = grapher.getYVal(evt.getY());
				/* new ode solutions are done using animation */
				initialCondition[0] = initialX[0];
				initialCondition[1] = initialY[0];
				// Both solvers start from the same point; their opposite step signs make the two
				// traces run away from it in opposite directions.
				odeForwardSolver.setInitialY(initialCondition);
				odeBackSolver.setInitialY(initialCondition);
				/* increment number of solutions */
				numCurrentSolutions = numCurrentSolutions + 3;
				/* check solution memory */
				checkSolutionMemory();
				/* continuing and data setup */
				slopeSolutionInitialData[(numCurrentSolutions / 3) - 1]
				                         .setDataX(initialX);
				// The start-point trace plots only the clicked point, as its single data point.
				slopeSolutionInitialData[(numCurrentSolutions / 3) - 1]
				                         .setDataY(initialY);
				// The new triple fills the first free slots after existing traces, since
				// (numTraces - 1) + numCurrentSolutions - 2 equals numTraces + numCurrentSolutions
				// - 3; with only the vector field and a first line, slots 1, 2 and 3, as
				// updateNumTraces lays them out.
				allData[(numTraces - 1) + numCurrentSolutions - 2] = 
					slopeSolutionData[(numCurrentSolutions / 3) - 1];
				allData[(numTraces - 1) + numCurrentSolutions - 1] = 
					slopeSolutionBackData[(numCurrentSolutions / 3) - 1];
				allData[(numTraces - 1) + numCurrentSolutions] = 
					slopeSolutionInitialData[(numCurrentSolutions / 3) - 1];
				grapher.setNumTraces(numTraces + numCurrentSolutions);
				// Fixed-interval mode solves both directions over tMin to tMax right away and
				// draws the result; no thread is started.
				if (fixedIntervalBox.isSelected()) {
					/* fixed interval usage */
					odeForwardSolver.setCapacityCreated(false);
					odeBackSolver.setCapacityCreated(false);
					odeForwardSolver.setInitialT(tMin);
					odeForwardSolver.setFinalT(tMax);
					// The point count comes from the interval: 0 to 2π at step 0.02 gives
					// round(314.16) + 1 = 315 points.
					odeForwardSolver.setNumPoints(Convert
							.toRoundedInt((tMax - tMin) / stepSize) + 1);
					odeForwardSolver.solveODE();
					slopeSolutionData[(numCurrentSolutions / 3) - 1]
					                  .setDataX(odeForwardSolver.getYVals(0));
					slopeSolutionData[(numCurrentSolutions / 3) - 1]
					                  .setDataY(odeForwardSolver.getYVals(1));
					slopeSolutionData[(numCurrentSolutions / 3) - 1]
					                  .setNumPoints(odeForwardSolver.getNumPoints());
					// The back solver uses the same limits and count; its negative step, set in
					// isInputInfoGood, is what makes it run the other way.
					odeBackSolver.setInitialT(tMin);
					odeBackSolver.setFinalT(tMax);
					odeBackSolver.setNumPoints(Convert
							.toRoundedInt((tMax - tMin) / stepSize) + 1);
					odeBackSolver.solveODE();
					slopeSolutionBackData[(numCurrentSolutions / 3) - 1]
					                      .setDataX(odeBackSolver.getYVals(0));
					slopeSolutionBackData[(numCurrentSolutions / 3) - 1]
					                      .setDataY(odeBackSolver.getYVals(1));
					slopeSolutionBackData[(numCurrentSolutions / 3) - 1]
					                      .setNumPoints(odeBackSolver.getNumPoints());
					grapher.plotData(allData);
				} else {
					/* animation */
					odeForwardSolver.createCapacity(initialCapacity);
					// Animation starts each solver empty at t = 0 with room for initialCapacity
					// points; run() then adds one point per cycle.
					odeForwardSolver.setNumPoints(0);
					odeForwardSolver.setInitialT(0.0);
					/* hand the solver's arrays to the plot before animating */
					slopeSolutionData[(numCurrentSolutions / 3) - 1]
					                  .setDataX(odeForwardSolver.getYVals(0));
					slopeSolutionData[(numCurrentSolutions / 3) - 1]
					                  .setDataY(odeForwardSolver.getYVals(1));
					odeBackSolver.createCapacity(initialCapacity);
					odeBackSolver.setNumPoints(0);
					odeBackSolver.setInitialT(0.0);
					/* hand the solver's arrays to the plot before animating */
					slopeSolutionBackData[(numCurrentSolutions / 3) - 1]
					                      .setDataX(odeBackSolver.getYVals(0));
					slopeSolutionBackData[(numCurrentSolutions / 3) - 1]
					                      .setDataY(odeBackSolver.getYVals(1));
					// timeToStop is cleared only now, because a pending stop would otherwise end
					// the new thread at once.
					timeToStop = false;
					// The applet is the Runnable, so the new thread runs run() below on the newest
					// line.
					animatorThread = new Thread(this);
					animatorThread.start();
				}
			}
		}
		
	}

	/**
	 * Switches both solvers to the matching field function, then redraws keeping the current arrow
	 * scale; reGraph also resets the solution count, so existing flow lines disappear.
	 */
	private void defaultVecFieldButtonItemStateChanged(
			java.awt.event.ItemEvent evt) {
		
		clearLabels();
		if (defaultVecFieldButton.isSelected()) {
			odeForwardSolver.setFunc(defaultVecFieldFunc);
			odeBackSolver.setFunc(defaultVecFieldFunc);
		} else {
			odeForwardSolver.setFunc(polyaVecFieldFunc);
			odeBackSolver.setFunc(polyaVecFieldFunc);
		}
		reGraph(false);
		
	}

	/**
	 * Checking the box clears the flow and flux readouts, shows the circle controls, hides Stop
	 * and asks a running animation to end; clearing it drops the circle and recounts traces so
	 * solution triples move back two slots.
	 */
	private void insertCircleBoxItemStateChanged(java.awt.event.ItemEvent evt) {
	
		if (insertCircleBox.isSelected()){
			flowLabel.setText("");
			fluxLabel.setText("");
			circlePanel.setVisible(true);
			stopButton.setVisible(false);
			timeToStop = true;
		} else {
			circlePanel.setVisible(false);
			stopButton.setVisible(true);
			circleHasBeenGraphed = false;
			updateNumTraces();
			grapher.plotData();
		}

	}

	private void centerYFieldFocusGained(java.awt.event.FocusEvent evt) {

		focusField = (DoubleField) evt.getSource();

	}

	private void centerXFieldFocusGained(java.awt.event.FocusEvent evt) {
		
		focusField = (DoubleField) evt.getSource();

	}

	private void radiusFieldFocusGained(java.awt.event.FocusEvent evt) {
		
		focusField = (DoubleField) evt.getSource();

	}

	/**
	 * Hover test for the circle: a pointer within shrinkRadiusTol of the outline arms resizing,
	 * else one within centerGrabTol of the centre arms moving, else both are disarmed; each case
	 * recolours and redraws. With the default tolerances and radius 1, distances between 0.9 and
	 * 1.1 arm resizing.
	 */
	private void grapherMouseMoved(java.awt.event.MouseEvent evt) {
		
		double x = grapher.getXVal(evt.getX());
		double y = grapher.getYVal(evt.getY());
		double distance = 
			Math.sqrt(((x - circleCenterDataX[0]) * (x - circleCenterDataX[0])) + 
					((y - circleCenterDataY[0]) * (y - circleCenterDataY[0])));
		
		// The grapher's own handler runs whether or not a circle is shown.
		grapher.grapherMouseMoved(evt);
		if (circleHasBeenGraphed) {
			if (distance > radius - shrinkRadiusTol &&
					distance < radius + shrinkRadiusTol) {
				circle.setPlotColor(circleFoundColor);
				readyToShrink = true;
				grapher.plotData();
			} else {
				if (distance < centerGrabTol) {
					circleCenter.setPlotColor(circleFoundColor);
					readyToShrink = false;
					readyToMove = true;
					grapher.plotData();
				} else {
					circle.setPlotColor(circleColor);
					circleCenter.setPlotColor(circleColor);
					readyToShrink = false;
					readyToMove = false;
					grapher.plotData();
				}
			}
		}

	}

	private void grapherMouseEntered(java.awt.event.MouseEvent evt) {
		
		grapher.grapherMouseEntered(evt);

	}

	private void grapherMouseExited(java.awt.event.MouseEvent evt) {
		
		grapher.grapherMouseExited(evt);

	}

	/**
	 * With a circle shown, a press only records where a move begins; without one it places a new
	 * circle of radius 0 at the press point and sets creatingCircle so the following drag sizes
	 * it.
	 */
	private void grapherMousePressed(java.awt.event.MouseEvent evt) {
		
		if (vecFieldHasBeenGraphed) {
			if (insertCircleBox.isSelected()) {
				if (circleHasBeenGraphed) {
					/* for moving the center of the circle
					 * housekeeping prior to moving */
					pressedX = grapher.getXVal(evt.getX());
					pressedY = grapher.getYVal(evt.getY());
					originalCenterX = circleCenterDataX[0];
					originalCenterY = circleCenterDataY[0];
				} else {
					/* creating a circle */
					circleCenterDataX[0] = grapher.getXVal(evt.getX());
					circleCenterDataY[0] = grapher.getYVal(evt.getY());
					radius = 0.0;
					centerXField.setDoubleText(circleCenterDataX[0]);
					centerYField.setDoubleText(circleCenterDataY[0]);
					radiusField.setDoubleText(radius);
					createCircleData();
					circleHasBeenGraphed = true;
					creatingCircle = true;
					// The circle now takes slots 1 and 2, so the trace layout is rebuilt before
					// drawing.
					updateNumTraces();
					grapher.plotData();
				}
			}
		}

	}

	/**
	 * While creating or resizing, the radius follows the pointer's distance from the centre;
	 * otherwise an armed move shifts the centre by the drag offset. Flow and flux are recomputed
	 * on every drag event through createCircleData.
	 */
	private void grapherMouseDragged(java.awt.event.MouseEvent evt) {
		
		if (vecFieldHasBeenGraphed) {
			if (insertCircleBox.isSelected()) {
				if (creatingCircle || readyToShrink) {
					radius = Math.sqrt(((grapher.getXVal(evt.getX()) - circleCenterDataX[0]) *
							(grapher.getXVal(evt.getX()) - circleCenterDataX[0])) +
							((grapher.getYVal(evt.getY()) - circleCenterDataY[0]) *
									(grapher.getYVal(evt.getY()) - circleCenterDataY[0])));
					radiusField.setDoubleText(radius);
				} else {
					if (readyToMove) {
						circleCenterDataX[0] = originalCenterX +
							(grapher.getXVal(evt.getX()) - pressedX);
						circleCenterDataY[0] = originalCenterY +
							(grapher.getYVal(evt.getY()) - pressedY);
						centerXField.setDoubleText(circleCenterDataX[0]);
						centerYField.setDoubleText(circleCenterDataY[0]);
					}
				}
				createCircleData();
				grapher.plotData();
			}
		}

	}

	/**
	 * Ends creation with a final radius from the release point; resizes and moves need nothing
	 * here because each drag already applied them.
	 */
	private void grapherMouseReleased(java.awt.event.MouseEvent evt) {
	
		if (vecFieldHasBeenGraphed) {
			if (insertCircleBox.isSelected()) {
				if (creatingCircle) {
					radius = Math.sqrt(((grapher.getXVal(evt.getX()) - circleCenterDataX[0]) *
							(grapher.getXVal(evt.getX()) - circleCenterDataX[0])) +
							((grapher.getYVal(evt.getY()) - circleCenterDataY[0]) *
									(grapher.getYVal(evt.getY()) - circleCenterDataY[0])));
					radiusField.setDoubleText(radius);
					createCircleData();
					creatingCircle = false;
					grapher.plotData();
				}
			}
		}

	}

	/**
	 * Applies typed centre and radius only when all three circle fields parse; the circle then
	 * counts as graphed even if none was drawn with the mouse.
	 */
	private void updateButtonMouseClicked(java.awt.event.MouseEvent evt) {

		if (isCircleInfoGood()) {
			circleHasBeenGraphed = true;
			createCircleData();
			updateNumTraces();
			grapher.plotData();
		}

	}

	private void flowLineSettingsBoxItemStateChanged(
			java.awt.event.ItemEvent evt) {
		
		if (flowLineSettingsBox.isSelected()) {
			flowLineSettingsPanel.setVisible(true);
		} else {
			flowLineSettingsPanel.setVisible(false);
		}

	}

	private void tMaxFieldFocusGained(java.awt.event.FocusEvent evt) {
		
		focusField = (DoubleField) evt.getSource();

	}

	private void tMinFieldFocusGained(java.awt.event.FocusEvent evt) {
		
		focusField = (DoubleField) evt.getSource();

	}

	/**
	 * Shows the time limits or the step delay, whichever the mode uses, and asks a running
	 * animation to stop when entering fixed mode.
	 */
	private void fixedIntervalBoxItemStateChanged(
			java.awt.event.ItemEvent evt) {
		
		if (fixedIntervalBox.isSelected()) {
			tMinField.setVisible(true);
			tMaxField.setVisible(true);
			tLabel.setVisible(true);
			pauseValLabel.setVisible(false);
			pauseValField.setVisible(false);
			timeToStop = true;
		} else {
			tMinField.setVisible(false);
			tMaxField.setVisible(false);
			tLabel.setVisible(false);
			pauseValLabel.setVisible(true);
			pauseValField.setVisible(true);
		}

	}

	private void stepSizeFieldFocusGained(java.awt.event.FocusEvent evt) {
		
		focusField = (DoubleField) evt.getSource();

	}

	/**
	 * Only sets the flag; the animator ends at its next loop check, after finishing its current
	 * step and sleep.
	 */
	private void stopButtonMouseClicked(java.awt.event.MouseEvent evt) {
		
		timeToStop = true;

	}

	
	
	/* Functions for updating labels and initializers */
	
	
	private void clearLabels() {

		// Restores every editable field's background to backgroundColor.
		funcField.setBackground(backgroundColor);
		xMinField.setBackground(backgroundColor);
		xMaxField.setBackground(backgroundColor);
		yMinField.setBackground(backgroundColor);
		yMaxField.setBackground(backgroundColor);
		centerXField.setBackground(backgroundColor);
		centerYField.setBackground(backgroundColor);
		radiusField.setBackground(backgroundColor);
		stepSizeField.setBackground(backgroundColor);
		pauseValField.setBackground(backgroundColor);
		tMinField.setBackground(backgroundColor);
		tMaxField.setBackground(backgroundColor);

	}

	private void setDefaultDomain() {

		// intentionally empty

	}
	
	/**
	 * Samples the selected field at the interior grid points and, when asked, resets the arrow
	 * scale to 0.75 divided by the longest vector's length. Redoes the circle integrals too in
	 * circle mode, since they depend on f.
	 */
	private void createData(boolean updateScalingFactor) {
		
		double maxLength = 0.0;
		double yVal = 0.0;
		double lengthVector = 0.0;

		// Dividing by n + 1 leaves one step of margin at each edge: for [-3, 3] with 15 points the
		// step is 6 / 16 = 0.375, so x runs from -2.625 to 2.625.
		gridDeltaX = (domainRange[1] - domainRange[0]) / (numXGridPoints + 1);
		gridDeltaY = (domainRange[3] - domainRange[2]) / (numYGridPoints + 1);
		// base points and directions
		if (defaultVecFieldButton.isSelected()) {
			for (int i = 0; i <= numYGridPoints - 1; i++) {
				yVal = domainRange[2] + (i + 1) * gridDeltaY;
				for (int j = 0; j <= numXGridPoints - 1; j++) {
					// Row-major layout: index j + i * numXGridPoints, so row i holds the points at
					// y = yMin + (i + 1) * gridDeltaY.
					basePoint[j + (i * numXGridPoints)][0] = domainRange[0]
							+ (j + 1) * gridDeltaX;
					basePoint[j + (i * numXGridPoints)][1] = yVal;
					// The returned array replaces that row of direction rather than being copied
					// into it.
					direction[j + (i * numXGridPoints)] = defaultVecFieldFunc
							.f(0, basePoint[j + (i * numXGridPoints)]);
					// Squared lengths are compared, which needs no square root per point; only the
					// maximum is rooted below.
					lengthVector = (direction[j + (i * numXGridPoints)][0]
							* direction[j + (i * numXGridPoints)][0])
							+ (direction[j + (i * numXGridPoints)][1]
							* direction[j + (i * numXGridPoints)][1]);
					if (lengthVector > maxLength) {
						maxLength = lengthVector;
					}
				}
			}
		} else {
			for (int i = 0; i <= numYGridPoints - 1; i++) {
				yVal = domainRange[2] + (i + 1) * gridDeltaY;
				for (int j = 0; j <= numXGridPoints - 1; j++) {
					basePoint[j + (i * numXGridPoints)][0] = domainRange[0]
							+ (j + 1) * gridDeltaX;
					basePoint[j + (i * numXGridPoints)][1] = yVal;
					direction[j + (i * numXGridPoints)] = polyaVecFieldFunc
							.f(0, basePoint[j + (i * numXGridPoints)]);
					lengthVector = (direction[j + (i * numXGridPoints)][0]
									* direction[j + (i * numXGridPoints)][0])
							+ (direction[j + (i * numXGridPoints)][1]
							* direction[j + (i * numXGridPoints)][1]);
					if (lengthVector > maxLength) {
						maxLength = lengthVector;
					}
				}
			}
		}
		// Example: a longest vector of length 4 gives scale 0.1875, slider maximum 0.375 and
		// slider value 0.1875, so the slider starts at its midpoint. With updateScalingFactor
		// false the user's current scale is kept.
		if (updateScalingFactor) {
			lengthVector = Math.sqrt(maxLength);
			vecField.setScalingFactor(0.75 / lengthVector);
			scalingFactorSlider.setDoubleMax(1.5 / lengthVector);
			scalingFactorSlider.setDoubleVal(0.75 / lengthVector);
		}
		if (insertCircleBox.isSelected()) {
			createCircleData();
		}

	}
	
	/**
	 * Runs after the components exist: hides the optional panels, builds the math objects and the
	 * trace pool, and connects grapher and domain box to domainRange and the four range fields.
	 */
	private void initStuff() {
		
		flowLineSettingsPanel.setVisible(false);
		tLabel.setVisible(false);
		tMinField.setVisible(false);
		tMaxField.setVisible(false);
		
		flowFunc = new FlowFunc();
		fluxFunc = new FluxFunc();
		polyaFlowFunc = new PolyaFlowFunc();
		polyaFluxFunc = new PolyaFluxFunc();
		adaptiveIntegrator = new AdaptiveSimpson();
		// The integrals run over the circle's angle, from 0 to 2π.
		adaptiveIntegrator.setA(0.0);
		adaptiveIntegrator.setB(2.0 * Math.PI);
		adaptiveIntegrator.setEpsilon(eps);
		adaptiveIntegrator.setFunc(flowFunc);
		adaptiveIntegrator.setNumPoints(10);
		
		flowLabel.setText("");
		fluxLabel.setText("");
		
		circlePanel.setVisible(false);
		
		numXGridPoints = 15;
		numYGridPoints = 15;
		// 225 grid rows; vecField gets these same arrays, which createData later fills.
		basePoint = new double[numXGridPoints * numYGridPoints][2];
		direction = new double[numXGridPoints * numYGridPoints][2];
		vecField.setBasePoint(basePoint);
		vecField.setDirection(direction);
		vecField.setNumVectors(numXGridPoints * numYGridPoints);
		vecField.setAutomaticHeadSize(false);
		vecField.setHeadHeight(0.1);
		vecField.setHeadHalfWidth(0.0333);
		
		// One forward, backward and start-point trace is built per slot so clicks reuse them;
		// start points are drawn with style 1, size 2 and a single point.
		slopeSolutionData = new PlotStuff2D[maxNumSolutions];
		slopeSolutionBackData = new PlotStuff2D[maxNumSolutions];
		slopeSolutionInitialData = new PlotStuff2D[maxNumSolutions];
		for (int i = 0; i <= maxNumSolutions - 1; i++) {
			slopeSolutionData[i] = new PlotStuff2D();
			slopeSolutionData[i].setNumPoints(numPoints);
			slopeSolutionData[i].setPlotColor(Color.blue);
			slopeSolutionData[i].setPlotSize(0);
			slopeSolutionData[i].setPlotStyle(0);
			slopeSolutionBackData[i] = new PlotStuff2D();
			slopeSolutionBackData[i].setPlotColor(solutionBackColor);
			slopeSolutionBackData[i].setPlotStyle(0);
			slopeSolutionBackData[i].setNumPoints(numPoints);
			slopeSolutionBackData[i].setPlotSize(0);
			slopeSolutionInitialData[i] = new PlotStuff2D();
			slopeSolutionInitialData[i].setPlotColor(solutionInitialColor);
			slopeSolutionInitialData[i].setPlotStyle(1);
			slopeSolutionInitialData[i].setNumPoints(1);
			slopeSolutionInitialData[i].setPlotSize(2);
		}
		
		// The outline arrays go to the circle plot here; createCircleData writes into them in
		// place.
		circleDataX = new double[numCirclePoints];
		circleDataY = new double[numCirclePoints];
		circleCenter.setDataX(circleCenterDataX);
		circleCenter.setDataY(circleCenterDataY);
		circleCenter.setCrossSize(2);
		circleCenter.setNumPoints(1);
		circle.setDataX(circleDataX);
		circle.setDataY(circleDataY);
		circle.setNumPoints(numCirclePoints);
		// Angular step chosen so the last of numCirclePoints points lands at 2π.
		deltaTheta = 2.0 * Math.PI / (numCirclePoints - 1);
		
		// 48 slots: 45 for solution traces plus the 3 fixed ones; slot 0 is the vector field from
		// the start.
		allData = new PlotStuff2D[maxNumSolutions + maxNumTraces];
		allData[0] = vecField;
		
		defaultVecFieldFunc = new DefaultVecFieldFunc();
		polyaVecFieldFunc = new PolyaVecFieldFunc();
		odeForwardSolver = new RungeKutta4();
		// Both solvers start on the default field with dimension 2, the x and y of a point.
		odeForwardSolver.setFunc(defaultVecFieldFunc);
		odeForwardSolver.setDimension(2);
		odeBackSolver = new RungeKutta4();
		odeBackSolver.setFunc(defaultVecFieldFunc);
		odeBackSolver.setDimension(2);
		
		// write the string for Polya vector field radio button
        // Each character of "f(z)" is followed by U+0305, a combining overline, so the label shows
        // a bar over f(z).
        polyaVecFieldButton.setText("Polya vector field: f\u0305(\u0305z\u0305)\u0305");

		// backgroundColor keeps the panel's hue and saturation at 95% of its brightness; a
		// brightness of 0.90 becomes 0.855.
		panelColor = grapherPanel.getBackground();
        hueSatBright = Color.RGBtoHSB(panelColor.getRed(),
				panelColor.getGreen(), panelColor.getBlue(), hueSatBright);
		backgroundColor = Color.getHSBColor(hueSatBright[0], hueSatBright[1],
				0.95f * hueSatBright[2]);

		cursorLabel.setText("");
		
		// give the domainChoiceBox access to necessary objects
		domainChoiceBox.registerObjects(grapher, domainRange, xMinField, 
				xMaxField, yMinField, yMaxField);
		
		// give grapher access to necessary objects
		grapher.setNumberLabel(cursorLabel);
		grapher.registerObjects(domainRange, xMinField, xMaxField, yMinField,
				yMaxField);
		grapher.init();
		
	}
	
	/**
	 * Checks the circle fields only in circle mode and returns true otherwise; all three are
	 * tested before any is read, so one bad field leaves the current centre and radius unchanged.
	 */
	private boolean isCircleInfoGood() {
		
		boolean noProblems = true;
		
		if (insertCircleBox.isSelected()) {
			if (centerXField.hasError()) noProblems = false;
			if (centerYField.hasError()) noProblems = false;
			if (radiusField.hasError()) noProblems = false;
			if (noProblems) {
				circleCenterDataX[0] = centerXField.getDoubleVal();
				circleCenterDataY[0] = centerYField.getDoubleVal();
				radius = radiusField.getDoubleVal();
			}
		}
		return noProblems;
		
	}
	
	/**
	 * Every field is tested rather than stopping at the first error; only when all pass are values
	 * copied into domainRange, the grab tolerances, the parsers, the step size and either the time
	 * limits or the delay. On any error nothing is read.
	 */
	private boolean isInputInfoGood() {

		boolean noProblems = true;

		if (xMinField.hasError())
			noProblems = false;
		if (xMaxField.hasError())
			noProblems = false;
		if (yMinField.hasError())
			noProblems = false;
		if (yMaxField.hasError())
			noProblems = false;
		if (funcField.hasError())
			noProblems = false;
		if (stepSizeField.hasError()) {
			noProblems = false;
		}
		// Only the active mode's fields are validated: the time limits for fixed interval, the
		// delay otherwise.
		if (fixedIntervalBox.isSelected()) {
			if (tMinField.hasError()) {
				noProblems = false;
			}
			if (tMaxField.hasError()) {
				noProblems = false;
			}
		} else {
			if (pauseValField.hasError()) {
				noProblems = false;
			}
		}
		if (noProblems) {
			domainRange[0] = xMinField.getDoubleVal();
			domainRange[1] = xMaxField.getDoubleVal();
			domainRange[2] = yMinField.getDoubleVal();
			domainRange[3] = yMaxField.getDoubleVal();
			// Both grab tolerances scale with the view diagonal, so grabbing feels the same at any
			// zoom.
			centerGrabTol = Math.sqrt(((domainRange[1] - domainRange[0]) *
					(domainRange[1] - domainRange[0])) +
					((domainRange[3] - domainRange[2]) *
							(domainRange[3] - domainRange[2]))) / centerGrabTolFactor;
			shrinkRadiusTol = Math.sqrt(((domainRange[1] - domainRange[0]) * 
					(domainRange[1] - domainRange[0])) +
				((domainRange[3] - domainRange[2]) * 
						(domainRange[3] - domainRange[2]))) / shrinkRadiusTolFactor;
			// All six function objects get funcField's parser, so arrows, flow lines and integrals
			// use the same f.
			defaultVecFieldFunc.setFuncParser(funcField.getParser());
			polyaVecFieldFunc.setFuncParser(funcField.getParser());
			flowFunc.setFuncParser(funcField.getParser());
			fluxFunc.setFuncParser(funcField.getParser());
			polyaFlowFunc.setFuncParser(funcField.getParser());
			polyaFluxFunc.setFuncParser(funcField.getParser());
			stepSize = stepSizeField.getDoubleVal();
			odeForwardSolver.setH(stepSize);
			// The negative step is what makes the back solver trace the line backward from the
			// start point.
			odeBackSolver.setH(-stepSize);
			if (fixedIntervalBox.isSelected()) {
				tMin = tMinField.getDoubleVal();
				tMax = tMaxField.getDoubleVal();
			} else {
				pauseVal = pauseValField.getIntVal();
			}
			// The circle check decides the final result, so a bad circle field blocks the whole
			// redraw in circle mode.
			noProblems = isCircleInfoGood();
		}
		return noProblems;
	}

	/**
	 * Rebuilds allData from the front: vector field, the circle pair if shown, then each line's
	 * triple at numTraces + 3i. With a circle and two lines, numTraces is 3, solution slots are 3
	 * to 8 and the grapher draws 9. Before graphing it leaves numTraces 0.
	 */
	private void updateNumTraces() {
		
		numTraces = 0;
		if (vecFieldHasBeenGraphed) {
			numTraces++;
			allData[0] = vecField;
			if (insertCircleBox.isSelected()) {
				if (circleHasBeenGraphed) {
					numTraces += 2;
					allData[1] = circleCenter;
					allData[2] = circle;
				}
			}
			if (numCurrentSolutions > 0) {
				for (int i = 0; i <= (numCurrentSolutions / 3) - 1; i++) {
					allData[numTraces + (3 * i)] = slopeSolutionData[i];
					allData[numTraces + (3 * i) + 1] = slopeSolutionBackData[i];
					allData[numTraces + (3 * i) + 2] = slopeSolutionInitialData[i];
				}
			}
			grapher.setNumTraces(numTraces + numCurrentSolutions);
		}
		
	}
	
	public void checkSolutionMemory() {
		
		if (numCurrentSolutions > maxNumSolutions) {
			/* increase memory capacity in this case */
			/* for new increased capacity variables */
			PlotStuff[] tempAllData = 
				new PlotStuff[maxNumSolutions + maxNumTraces];
			PlotStuff2D[] tempSlopeSolutionData = 
				new PlotStuff2D[maxNumSolutions / 3];
			PlotStuff2D[] tempSlopeSolutionBackData = 
				new PlotStuff2D[maxNumSolutions / 3];
			PlotStuff2D[] tempSlopeSolutionInitialData = 
				new PlotStuff2D[maxNumSolutions / 3];
			/* for copying variables to temp ones */
			for (int i = 0; i <= (maxNumTraces + maxNumSolutions) - 1; i++) {
				tempAllData[i] = allData[i];
			} 
			for (int i = 0; i <= (maxNumSolutions / 3) - 1; i++) {
				tempSlopeSolutionData[i] = slopeSolutionData[i];
				tempSlopeSolutionBackData[i] = slopeSolutionBackData[i];
				tempSlopeSolutionInitialData[i] = slopeSolutionInitialData[i];
			} 
			maxNumSolutions = maxNumSolutions + solutionsIncrementCapacity;
			allData = new PlotStuff[maxNumSolutions + maxNumTraces];
			// allData now names a new array, so the grapher is given it.
			grapher.setTraces(allData);
			slopeSolutionData = new PlotStuff2D[maxNumSolutions / 3];
			slopeSolutionBackData = new PlotStuff2D[maxNumSolutions / 3];
			slopeSolutionInitialData = new PlotStuff2D[maxNumSolutions / 3];
			/* for copying variables back to old ones */
			for (int i = 0; i <= (maxNumTraces + maxNumSolutions
					- solutionsIncrementCapacity) - 1; i++) {
				allData[i] = tempAllData[i];
			}
			for (int i = 0; i <= (numCurrentSolutions / 3) - 2; i++) {
				slopeSolutionData[i] = tempSlopeSolutionData[i];
				slopeSolutionBackData[i] = tempSlopeSolutionBackData[i];
				slopeSolutionInitialData[i] = tempSlopeSolutionInitialData[i];
			}
			/* for creating increased memory capacity */
			for (int i = (numCurrentSolutions / 3) - 1; 
			i <= (maxNumSolutions / 3) - 1; i++) {
				// The new line's own slot is among those built here, so the caller can fill it
				// right after this returns.
				slopeSolutionData[i] = new PlotStuff2D();
				slopeSolutionData[i].setNumPoints(numPoints);
				slopeSolutionData[i].setPlotColor(Color.BLUE);
				slopeSolutionData[i].setPlotSize(0);
				slopeSolutionData[i].setPlotStyle(0);
				slopeSolutionBackData[i] = new PlotStuff2D();
				slopeSolutionBackData[i].setPlotColor(solutionBackColor);
				slopeSolutionBackData[i].setPlotSize(0);
				slopeSolutionBackData[i].setNumPoints(numPoints);
				slopeSolutionBackData[i].setPlotStyle(0);
				slopeSolutionInitialData[i] = new PlotStuff2D();
				slopeSolutionInitialData[i].setPlotColor(solutionInitialColor);
				slopeSolutionInitialData[i].setPlotSize(2);
				slopeSolutionInitialData[i].setNumPoints(1);
				slopeSolutionInitialData[i].setPlotStyle(1);
			}
		}
		
	}
	
	/**
	 * Fills the outline in place and recomputes flow and flux for the current centre and radius
	 * using the integrand pair that matches the selected field, then shows them. Points 0 and 99
	 * are both set at angle 0 exactly, which closes the curve without rounding from cos(2π).
	 */
	private void createCircleData() {
		
		circleDataX[0] = circleCenterDataX[0] + radius;
		circleDataY[0] = circleCenterDataY[0];
		circleDataX[numCirclePoints - 1] = circleCenterDataX[0] + radius;
		circleDataY[numCirclePoints - 1] = circleCenterDataY[0];
		for (int i = 1; i <= numCirclePoints - 2; i++) {
			circleDataX[i] = circleCenterDataX[0] + radius * Math.cos(i * deltaTheta);
			circleDataY[i] = circleCenterDataY[0] + radius * Math.sin(i * deltaTheta);
		}
		if (defaultVecFieldButton.isSelected()) {
			flowFunc.setCenterX(circleCenterDataX[0]);
			flowFunc.setCenterY(circleCenterDataY[0]);
			flowFunc.setRadius(radius);
			fluxFunc.setCenterX(circleCenterDataX[0]);
			fluxFunc.setCenterY(circleCenterDataY[0]);
			fluxFunc.setRadius(radius);
			// The integrator is set to flow, run, then set to flux and run, so it ends holding the
			// flux integrand.
			adaptiveIntegrator.setFunc(flowFunc);
			flow = adaptiveIntegrator.integrate();
			adaptiveIntegrator.setFunc(fluxFunc);
			flux = adaptiveIntegrator.integrate();
		} else {
			polyaFlowFunc.setCenterX(circleCenterDataX[0]);
			polyaFlowFunc.setCenterY(circleCenterDataY[0]);
			polyaFlowFunc.setRadius(radius);
			polyaFluxFunc.setCenterX(circleCenterDataX[0]);
			polyaFluxFunc.setCenterY(circleCenterDataY[0]);
			polyaFluxFunc.setRadius(radius);
			adaptiveIntegrator.setFunc(polyaFlowFunc);
			flow = adaptiveIntegrator.integrate();
			adaptiveIntegrator.setFunc(polyaFluxFunc);
			flux = adaptiveIntegrator.integrate();
		}
		outputFlowFlux(flow, flux);
		
	}
	
	/**
	 * Both graphed flags are cleared first, so bad input leaves the ungraphed state in which mouse
	 * handlers do nothing. On success the animator stops before numCurrentSolutions is reset, and
	 * the circle counts as shown only in circle mode.
	 */
	private void reGraph(boolean updateScalingFactor) {
		
		vecFieldHasBeenGraphed = false;
		circleHasBeenGraphed = false;
		if (isInputInfoGood()) {
			createData(updateScalingFactor);
			stopAnimator();
			numCurrentSolutions = 0;
			vecFieldHasBeenGraphed = true;
			if (insertCircleBox.isSelected()) {
				circleHasBeenGraphed = true;
			}
			updateNumTraces();
			grapher.plotData(allData);
		}
		
	}
	
	
	
	/* animation loop for flow lines */
	
	
	/**
	 * Interrupts a running animator and waits for it to end. It exits at its next interrupted
	 * check or from its sleep.
	 */
	private void stopAnimator() {
		
		// A thread that was never started or has already ended needs nothing.
		if (animatorThread != null && animatorThread.isAlive()) {
			animatorThread.interrupt();
			try {
				animatorThread.join();
			} catch (InterruptedException er) {
				// Restores the caller's interrupt status if the wait itself is interrupted.
				Thread.currentThread().interrupt();
			}
		}
		
	}
	
	/**
	 * Each cycle advances the newest line one step in each direction and redraws, until stopped,
	 * interrupted, or interrupted in its sleep. The line index numCurrentSolutions / 3 - 1 is read
	 * every cycle, which is why callers stop the thread before changing that count.
	 */
	public void run() {
		
		// Thread.interrupted clears the flag as it tests it; an interrupt that arrives during the
		// sleep is caught below instead.
		while (!timeToStop && !Thread.interrupted()) {
			odeForwardSolver.solveODEOneStep();
			// After the solver grows its storage the plot is pointed at the arrays the solver now
			// returns.
			if (odeForwardSolver.isCapacityIncremented()) {
				slopeSolutionData[(numCurrentSolutions / 3) - 1].setDataX(odeForwardSolver.getYVals(0));
				slopeSolutionData[(numCurrentSolutions / 3) - 1].setDataY(odeForwardSolver.getYVals(1));
			}
			odeBackSolver.solveODEOneStep();
			if (odeBackSolver.isCapacityIncremented()) {
				slopeSolutionBackData[(numCurrentSolutions / 3) - 1].setDataX(odeBackSolver.getYVals(0));
				slopeSolutionBackData[(numCurrentSolutions / 3) - 1].setDataY(odeBackSolver.getYVals(1));		
			}
			// The drawn length follows the solver's point count, so each trace grows by one point
			// per cycle.
			slopeSolutionData[(numCurrentSolutions / 3) - 1]
			                  .setNumPoints(odeForwardSolver.getNumPoints());
			slopeSolutionBackData[(numCurrentSolutions / 3) - 1]
			                      .setNumPoints(odeBackSolver.getNumPoints());
			grapher.plotData();
			try {
				Thread.sleep(pauseVal);
			} catch (InterruptedException er) {
				return;
			}
		}
		
	}

	/**
	 * Values smaller in size than eps are shown as their absolute value, so a near-zero result
	 * such as -3e-10 prints without a minus sign; larger values print unchanged.
	 */
	private void outputFlowFlux(double localFlow, double localFlux) {

		if (Math.abs(localFlow) < eps) {
			flowLabel.setDoubleText(Math.abs(localFlow));
		} else {
			flowLabel.setDoubleText(localFlow);
		}
		if (Math.abs(localFlux) < eps) {
			fluxLabel.setDoubleText(Math.abs(localFlux));
		} else {
			fluxLabel.setDoubleText(localFlux);
		}

	}
	
	
	/*
	 * swing variables declaration
	 */
	private JPanel bottomLeftCornerPanel;
	private JLabel centerLabel;
	private DoubleField centerXField;
	private DoubleField centerYField;
	/**
	 * Placed in allData slot 2 while a circle is shown; its data arrays are circleDataX and
	 * circleDataY.
	 */
	private PlotStuff2D circle;
	/**
	 * Placed in allData slot 1 while a circle is shown; it draws the single point held in
	 * circleCenterDataX and circleCenterDataY.
	 */
	private Crosses2D circleCenter;
	private JPanel circlePanel;
	private JButton clearButton;
	private JLabel commaLabel;
	private JPanel complexVecToolPanel;
	private NumberLabel cursorLabel;
	private JRadioButton defaultVecFieldButton;
	private JButton defaultViewButton;
	private RealDomainChoiceBox domainChoiceBox;
	private JCheckBox fixedIntervalBox;
	private NumberLabel flowLabel;
	private JCheckBox flowLineSettingsBox;
	private JPanel flowLineSettingsPanel;
	private NumberLabel fluxLabel;
	/**
	 * Supplies the parser given to all six function objects after each successful validation.
	 */
	private FunctionField funcField;
	private JLabel funcLabel;
	private JPanel funcPanel;
	private ComplexFunctionChoiceBox functionChoiceBox;
	private JButton graphButton;
	private DataGrapher2D grapher;
	private JPanel grapherPanel;
	private JCheckBox insertCircleBox;
	private JPanel leftPanel;
	private JLabel leftParenthesisLabel;
	private JPanel lowerPanel;
	private IntField pauseValField;
	private JLabel pauseValLabel;
	private JPanel pointPanel;
	private JRadioButton polyaVecFieldButton;
	private DoubleField radiusField;
	private JLabel radiusLabel;
	private JLabel rightParenthesisLabel;
	private JLabel scalingFactorLabel;
	private JPanel scalingFactorPanel;
	private Slider scalingFactorSlider;
	private DoubleField stepSizeField;
	private JLabel stepSizeLabel;
	private JButton stopButton;
	private JLabel tLabel;
	private DoubleField tMaxField;
	private DoubleField tMinField;
	private JButton updateButton;
	private JPanel upperLeftCornerPanel;
	private JPanel upperPanel;
	/**
	 * Always allData slot 0; its base points and directions are the arrays createData fills.
	 */
	private com.bribefen.plotstuff2d.Vectors2D vecField;
	private ButtonGroup vecFieldButtonGroup;
	private DoubleField xMaxField;
	private DoubleField xMinField;
	private DoubleField yMaxField;
	private DoubleField yMinField;
	// End of variables declaration

}
