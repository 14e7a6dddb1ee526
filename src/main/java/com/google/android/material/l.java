/*
 * Holds a fixed table of int scalars and int arrays with no behaviour of its own: nothing is
 * declared but static final fields. Read in the name order a, b, …, z, A, …, Z, a0, …, Z0, a1, and
 * so on, every array is followed by a run of scalars that counts upward and stays below that
 * array's length, so each scalar is a valid index into the array just before it. Most runs start
 * at 0 and a few skip values, so some elements have no name. Scalars in different runs reuse the
 * same small numbers, so only a name's place in the sequence ties it to an array.
 */
package com.google.android.material;

/**
 * Final, with only static members, so callers read fields through the class name. Each int scalar
 * is a constant variable, which javac copies into every class that uses it, so a changed value
 * reaches compiled callers only once they are rebuilt; the arrays are instead built when the class
 * is initialised and read at run time.
 */
public final class l {
  /**
   * A is part of w's run: x, y and z hold 0 to 2, and A through N go on from 3 to 16, one step per
   * letter. w has 18 elements, so this run never names its last slot, 17.
   */
  public static final int A = 3;
  public static final int A0 = 37;
  public static final int A1 = 0;
  public static final int A3 = 6;
  public static final int A4 = 6;
  public static final int A5 = 60;
  public static final int B = 4;
  /**
   * B0 jumps from A0's 37 to 39, so no name in O's run holds 38. Adding, removing or moving an
   * element of O means renumbering every name from P through D0 to keep them pointing at the same
   * values.
   */
  public static final int B0 = 39;
  public static final int B1 = 1;
  public static final int B2 = 0;
  public static final int B3 = 7;
  public static final int B4 = 7;
  public static final int B5 = 61;
  public static final int C = 5;
  public static final int C0 = 40;
  public static final int C1 = 2;
  public static final int C2 = 1;
  public static final int C4 = 8;
  public static final int C5 = 62;
  public static final int D = 6;
  public static final int D0 = 41;
  public static final int D3 = 0;
  public static final int D4 = 9;
  public static final int D5 = 63;
  public static final int E = 7;
  public static final int E1 = 0;
  public static final int E2 = 0;
  public static final int E3 = 1;
  public static final int E4 = 10;
  public static final int E5 = 64;
  public static final int F = 8;
  public static final int F0 = 0;
  public static final int F2 = 1;
  public static final int F3 = 2;
  public static final int F4 = 11;
  public static final int G = 9;
  public static final int G0 = 1;
  public static final int G1 = 0;
  public static final int G3 = 3;
  public static final int G4 = 12;
  public static final int G5 = 0;
  public static final int H = 10;
  public static final int H0 = 2;
  public static final int H1 = 1;
  public static final int H2 = 0;
  public static final int H3 = 4;
  public static final int H4 = 13;
  public static final int H5 = 1;
  public static final int I = 11;
  public static final int I0 = 3;
  public static final int I1 = 2;
  public static final int I2 = 1;
  public static final int I3 = 5;
  public static final int I4 = 14;
  public static final int I5 = 2;
  public static final int J = 12;
  public static final int J0 = 4;
  public static final int J1 = 3;
  public static final int J2 = 2;
  public static final int J3 = 6;
  public static final int J4 = 15;
  public static final int K = 13;
  public static final int K0 = 5;
  public static final int K1 = 4;
  public static final int K3 = 7;
  public static final int K4 = 16;
  public static final int L = 14;
  public static final int L0 = 6;
  public static final int L1 = 5;
  public static final int L2 = 0;
  public static final int L3 = 8;
  public static final int L4 = 17;
  public static final int M = 15;
  public static final int M1 = 6;
  public static final int M2 = 1;
  public static final int M3 = 9;
  public static final int M4 = 18;
  public static final int N = 16;
  public static final int N0 = 0;
  public static final int N1 = 7;
  public static final int N2 = 2;
  public static final int N3 = 10;
  public static final int N4 = 19;
  public static final int O0 = 1;
  public static final int O1 = 8;
  public static final int O3 = 11;
  public static final int O4 = 20;
  public static final int P = 0;
  public static final int P1 = 9;
  public static final int P2 = 0;
  public static final int P3 = 12;
  public static final int P4 = 21;
  public static final int Q = 1;
  public static final int Q0 = 0;
  public static final int Q1 = 10;
  public static final int Q2 = 1;
  public static final int Q3 = 13;
  public static final int Q4 = 22;
  public static final int R = 2;
  public static final int R0 = 1;
  public static final int R1 = 11;
  public static final int R2 = 2;
  public static final int R3 = 14;
  public static final int R4 = 23;
  public static final int S = 3;
  public static final int S0 = 2;
  public static final int S1 = 12;
  public static final int S3 = 15;
  public static final int S4 = 24;
  public static final int T = 4;
  public static final int T1 = 13;
  public static final int T2 = 0;
  public static final int T3 = 16;
  public static final int T4 = 25;
  public static final int U = 5;
  public static final int U0 = 0;
  public static final int U1 = 14;
  public static final int U2 = 1;
  public static final int U3 = 17;
  public static final int U4 = 26;
  public static final int V = 6;
  public static final int V0 = 1;
  public static final int V1 = 15;
  public static final int V2 = 2;
  public static final int V3 = 18;
  public static final int V4 = 27;
  public static final int W = 7;
  public static final int W0 = 2;
  public static final int W1 = 16;
  public static final int W2 = 3;
  public static final int W3 = 19;
  public static final int W4 = 28;
  public static final int X = 8;
  public static final int X0 = 3;
  /**
   * X1 follows W1's 16 with 19, so no name in F1's run holds 17 or 18. F1 has 21 elements, so Y1
   * at 20 reaches its last slot.
   */
  public static final int X1 = 19;
  public static final int X2 = 4;
  public static final int X3 = 20;
  public static final int X4 = 29;
  public static final int Y = 9;
  public static final int Y0 = 4;
  public static final int Y1 = 20;
  public static final int Y2 = 5;
  public static final int Y3 = 21;
  public static final int Y4 = 30;
  public static final int Z = 10;
  public static final int Z0 = 5;
  public static final int Z2 = 6;
  public static final int Z3 = 22;
  public static final int Z4 = 31;
  public static final int a0 = 11;
  public static final int a1 = 6;
  public static final int a2 = 0;
  public static final int a3 = 7;
  public static final int a4 = 23;
  public static final int a5 = 32;
  public static final int b = 0;
  public static final int b0 = 12;
  public static final int b1 = 7;
  public static final int b2 = 1;
  public static final int b3 = 8;
  public static final int b4 = 24;
  public static final int b5 = 33;
  public static final int c = 1;
  public static final int c0 = 13;
  public static final int c1 = 8;
  public static final int c2 = 2;
  public static final int c3 = 9;
  public static final int c4 = 25;
  public static final int c5 = 34;
  public static final int d = 2;
  public static final int d0 = 14;
  public static final int d1 = 9;
  public static final int d3 = 10;
  public static final int d5 = 35;
  public static final int e = 3;
  public static final int e0 = 15;
  public static final int e1 = 10;
  /**
   * e2 starts d2's run at 1, not 0, and i2 later jumps from h2's 4 to 6. Of d2's ten elements,
   * slots 0 and 5 have no name; l2 at 9 reaches the last one.
   */
  public static final int e2 = 1;
  public static final int e4 = 0;
  public static final int e5 = 36;
  public static final int f = 4;
  public static final int f0 = 16;
  public static final int f1 = 11;
  public static final int f2 = 2;
  public static final int f3 = 0;
  public static final int f4 = 1;
  public static final int f5 = 37;
  public static final int g = 5;
  public static final int g0 = 17;
  public static final int g1 = 12;
  public static final int g2 = 3;
  public static final int g4 = 2;
  public static final int g5 = 38;
  public static final int h = 6;
  public static final int h0 = 18;
  public static final int h1 = 13;
  public static final int h2 = 4;
  public static final int h3 = 0;
  public static final int h4 = 3;
  public static final int h5 = 39;
  public static final int i = 7;
  public static final int i0 = 19;
  public static final int i1 = 14;
  public static final int i2 = 6;
  public static final int i4 = 4;
  public static final int i5 = 40;
  public static final int j0 = 20;
  public static final int j1 = 15;
  public static final int j2 = 7;
  public static final int j3 = 0;
  public static final int j4 = 5;
  public static final int j5 = 41;
  public static final int k = 0;
  public static final int k0 = 21;
  public static final int k1 = 16;
  public static final int k2 = 8;
  public static final int k3 = 1;
  public static final int k4 = 6;
  public static final int k5 = 42;
  public static final int l = 1;
  public static final int l0 = 22;
  public static final int l1 = 17;
  public static final int l2 = 9;
  public static final int l3 = 2;
  public static final int l4 = 7;
  public static final int l5 = 43;
  public static final int m0 = 23;
  public static final int m1 = 18;
  public static final int m3 = 3;
  public static final int m4 = 8;
  public static final int m5 = 44;
  public static final int n = 0;
  public static final int n0 = 24;
  public static final int n1 = 19;
  public static final int n2 = 0;
  public static final int n3 = 4;
  public static final int n4 = 9;
  public static final int n5 = 45;
  public static final int o = 1;
  public static final int o0 = 25;
  public static final int o2 = 1;
  public static final int o3 = 5;
  public static final int o4 = 10;
  public static final int o5 = 46;
  public static final int p = 2;
  public static final int p0 = 26;
  public static final int p1 = 0;
  public static final int p2 = 2;
  public static final int p3 = 6;
  /**
   * p4 jumps from o4's 10 to 12, and q4 holds 14, so 11, 13 and 15 are unnamed in d4's run even
   * though d4 holds 16 elements.
   */
  public static final int p4 = 12;
  public static final int p5 = 47;
  public static final int q = 3;
  public static final int q0 = 27;
  public static final int q1 = 1;
  public static final int q2 = 3;
  public static final int q3 = 7;
  public static final int q4 = 14;
  public static final int q5 = 48;
  public static final int r = 4;
  public static final int r0 = 28;
  public static final int r2 = 4;
  public static final int r3 = 8;
  public static final int r5 = 49;
  public static final int s = 5;
  public static final int s0 = 29;
  public static final int s1 = 0;
  public static final int s2 = 5;
  public static final int s3 = 9;
  public static final int s4 = 0;
  public static final int s5 = 50;
  public static final int t = 6;
  public static final int t0 = 30;
  public static final int t1 = 1;
  public static final int t2 = 6;
  public static final int t5 = 51;
  public static final int u0 = 31;
  public static final int u2 = 7;
  public static final int u3 = 0;
  public static final int u4 = 0;
  public static final int u5 = 52;
  public static final int v = 0;
  public static final int v0 = 32;
  public static final int v1 = 0;
  public static final int v2 = 8;
  public static final int v3 = 1;
  public static final int v4 = 1;
  public static final int v5 = 53;
  public static final int w0 = 33;
  public static final int w2 = 9;
  public static final int w3 = 2;
  public static final int w4 = 2;
  public static final int w5 = 54;
  public static final int x = 0;
  public static final int x0 = 34;
  public static final int x1 = 0;
  public static final int x3 = 3;
  public static final int x4 = 3;
  /**
   * x5 resumes at 57 after w5's 54, leaving 55 and 56 unnamed in t4's run. The run then goes on
   * through E5 at 64, which is the last of t4's 65 slots.
   */
  public static final int x5 = 57;
  public static final int y = 1;
  public static final int y0 = 35;
  public static final int y1 = 1;
  public static final int y2 = 0;
  public static final int y3 = 4;
  public static final int y4 = 4;
  public static final int y5 = 58;
  public static final int z = 2;
  public static final int z0 = 36;
  public static final int z2 = 1;
  public static final int z3 = 5;
  public static final int z4 = 5;
  public static final int z5 = 59;

  /**
   * a opens the sequence, and b through i hold 0 to 7, one for each of its eight elements.
   * Inserting or removing an element here changes which element each of those names reaches.
   */
  public static final int[] a =
          new int[] {16842964, 16843919, 16844096, 2130968983, 2130969012, 2130969246, 2130969247, 2130969568};
  /**
   * k and l hold 0 and 1, covering both elements of j.
   */
  public static final int[] j = new int[] {2130969242, 2130969243};
  /**
   * n through t hold 0 to 6, matching m's seven elements one for one.
   */
  public static final int[] m =
          new int[] {2130968651, 2130968661, 2130968663, 2130969101, 2130969301, 2130969399, 2130969753};
  /**
   * u has one element, and v, at 0, is its only index.
   */
  public static final int[] u = new int[] {2130969140};
  /**
   * w has 18 elements, but its run x, y, z, A … N stops at 16 (see A).
   */
  public static final int[] w =
          new int[] {
                  16843039, 16843840, 2130968659, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675,
                  2130968677, 2130968678, 2130968679, 2130969076, 2130969413, 2130969415, 2130969416, 2130969419,
                  2130969514, 2130969517
          };
  /**
   * O has 42 elements, the second longest array. Its run P … Z, a0 … z0, A0 … D0 covers 0 to 41
   * except 38 (see B0).
   */
  public static final int[] O =
          new int[] {
                  16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968789, 2130968790,
                  2130968793, 2130968794, 2130968796, 2130968797, 2130968798, 2130968800, 2130968801, 2130968802,
                  2130968803, 2130968804, 2130968805, 2130968806, 2130968811, 2130968812, 2130968813, 2130968815,
                  2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968998,
                  2130969090, 2130969104, 2130969109, 2130969492, 2130969514, 2130969517, 2130969526, 2130969657,
                  2130969666
          };
  /**
   * F0 through L0 hold 0 to 6 for E0's seven elements.
   */
  public static final int[] E0 =
          new int[] {2130968788, 2130968807, 2130968808, 2130968809, 2130969511, 2130969533, 2130969535};
  /**
   * N0 and O0 hold 0 and 1 for M0.
   */
  public static final int[] M0 = new int[] {2130968827, 2130968830};
  /**
   * Q0, R0 and S0 hold 0 to 2 for P0's three elements.
   */
  public static final int[] P0 = new int[] {2130968828, 2130969293, 2130969512};
  /**
   * T0's run crosses from the 0 suffix to the 1 suffix: U0 through Z0 hold 0 to 5, and a1 through
   * n1 go on from 6 to 19, covering all 20 elements.
   */
  public static final int[] T0 =
          new int[] {
                  2130968842, 2130968843, 2130968893, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018,
                  2130969019, 2130969020, 2130969025, 2130969071, 2130969304, 2130969499, 2130969501, 2130969569,
                  2130969691, 2130969693, 2130969694, 2130969705
          };
  /**
   * p1 and q1 hold 0 and 1 for o1.
   */
  public static final int[] o1 = new int[] {2130969180, 2130969181};
  /**
   * s1 and t1 hold 0 and 1 for r1.
   */
  public static final int[] r1 = new int[] {2130968669, 2130968670};
  /**
   * u1's single element equals r1's first element, but it is a separate array object. v1, at 0,
   * indexes it.
   */
  public static final int[] u1 = new int[] {2130968669};
  /**
   * x1 and y1 hold 0 and 1 for w1.
   */
  public static final int[] w1 = new int[] {2130969154, 2130969250};
  /**
   * A1, B1 and C1 hold 0 to 2 for z1.
   */
  public static final int[] z1 = new int[] {16843017, 16843264, 2130969072};
  /**
   * E1, at 0, indexes D1's single element.
   */
  public static final int[] D1 = new int[] {16843296};
  /**
   * G1 through Y1 index F1, with the gap at 17 and 18 described at X1.
   */
  public static final int[] F1 =
          new int[] {
                  16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968902,
                  2130968983, 2130969103, 2130969105, 2130969106, 2130969107, 2130969110, 2130969111, 2130969492,
                  2130969514, 2130969517, 2130969570, 2130969571
          };
  /**
   * a2, b2 and c2 hold 0 to 2 for Z1.
   */
  public static final int[] Z1 = new int[] {2130968787, 2130969511, 2130969535};
  /**
   * d2's ten elements are reached by e2 through l2, which leave slots 0 and 5 unnamed (see e2).
   */
  public static final int[] d2 =
          new int[] {
                  16843277, 2130968930, 2130968931, 2130968932, 2130968933, 2130969396, 2130969477, 2130969779,
                  2130969780, 2130969781
          };
  /**
   * n2 through w2 hold 0 to 9, covering all ten elements. The first four values equal F1's
   * elements at positions 1 to 4, but each array has its own indices.
   */
  public static final int[] m2 =
          new int[] {
                  16843191, 16843192, 16843193, 16843194, 2130969138, 2130969147, 2130969148, 2130969155,
                  2130969156, 2130969160
          };
  /**
   * x2 and A2 hold the same two values but are distinct array objects, since each is created with
   * new. y2 and z2 index this one.
   */
  public static final int[] x2 = new int[] {2130968715, 2130969744};
  /**
   * B2 and C2 hold 0 and 1 for A2, independent of x2's run.
   */
  public static final int[] A2 = new int[] {2130968715, 2130969744};
  /**
   * E2 and F2 index D2. Both of its values also appear in w, O, F1 and t4, at different positions
   * in each.
   */
  public static final int[] D2 = new int[] {2130969514, 2130969517};
  /**
   * G2 and K2 differ only in their first element. H2 through J2 hold 0 to 2 here.
   */
  public static final int[] G2 = new int[] {16843958, 16844159, 2130969249};
  /**
   * L2 through N2 hold 0 to 2 for K2.
   */
  public static final int[] K2 = new int[] {16842804, 16844159, 2130969249};
  /**
   * P2, Q2 and R2 hold 0 to 2 for O2.
   */
  public static final int[] O2 = new int[] {2130969389, 2130969575, 2130969692};
  /**
   * S2's run crosses from the 2 suffix to the 3 suffix: T2 through Z2 hold 0 to 6, and a3 through
   * d3 hold 7 to 10, for eleven elements.
   */
  public static final int[] S2 =
          new int[] {
                  2130968659, 2130968983, 2130969137, 2130969142, 2130969143, 2130969146, 2130969158, 2130969159,
                  2130969160, 2130969170, 2130969325
          };
  /**
   * e3's one value also sits at position 1 of P0. f3, at 0, indexes it.
   */
  public static final int[] e3 = new int[] {2130969293};
  /**
   * h3, at 0, indexes g3's single element.
   */
  public static final int[] g3 = new int[] {2130968676};
  /**
   * j3 through s3 hold 0 to 9, one for each of i3's ten elements.
   */
  public static final int[] i3 =
          new int[] {
                  2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968903, 2130968904, 2130968905,
                  2130968906, 2130968907
          };
  /**
   * u3 through z3 hold 0 to 5, and A3 and B3 hold 6 and 7, covering t3's eight elements.
   */
  public static final int[] t3 =
          new int[] {16843039, 2130968613, 2130968634, 2130968656, 2130968659, 2130968660, 2130968983, 2130969299};
  /**
   * C3's run D3 … Z3, a4, b4, c4 counts 0 to 25 without gaps, covering all 26 elements.
   */
  public static final int[] C3 =
          new int[] {
                  2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602,
                  2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610,
                  2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969619,
                  2130969620, 2130969621
          };
  /**
   * d4 has 16 elements. e4 through o4 hold 0 to 10, then the run thins out (see p4).
   */
  public static final int[] d4 =
          new int[] {
                  16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                  16843108, 16843692, 16844165, 2130969060, 2130969069, 2130969627, 2130969661
          };
  /**
   * s4, at 0, indexes r4's single element.
   */
  public static final int[] r4 = new int[] {2130969659};
  /**
   * t4 is the longest array, at 65 elements. Its run u4 … Z4, a5 … w5, x5 … E5 covers 0 to 64
   * except 55 and 56.
   */
  public static final int[] t4 =
          new int[] {
                  16842766, 16842906, 16843039, 16843071, 16843088, 2130968689, 2130968690, 2130968691, 2130968692,
                  2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968908,
                  2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968990, 2130968991, 2130968992,
                  2130968993, 2130968994, 2130968995, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006,
                  2130969007, 2130969008, 2130969013, 2130969085, 2130969086, 2130969087, 2130969088, 2130969093,
                  2130969094, 2130969096, 2130969097, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427,
                  2130969438, 2130969439, 2130969440, 2130969461, 2130969462, 2130969463, 2130969514, 2130969517,
                  2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969579, 2130969580, 2130969581
          };
  /**
   * F5 closes the sequence, and G5, H5 and I5 hold 0 to 2 for its three elements.
   */
  public static final int[] F5 = new int[] {16842804, 2130968996, 2130968997};
}
