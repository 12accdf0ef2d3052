package fr.pcsoft.wdjava.ui.svg;

class EnumIndexMap
{
	static final int[] unitIndex=new int[LengthUnit.values().length];
    static final int[] attrIndex=new int[Attribute.values().length];
    static{
         try {
            unitIndex[LengthUnit.in.ordinal()] = 1;
           } catch (NoSuchFieldError e) {   }
         try {
            unitIndex[LengthUnit.cm.ordinal()] = 2;
           } catch (NoSuchFieldError e) {   }
         try {
            unitIndex[LengthUnit.mm.ordinal()] = 3;
           } catch (NoSuchFieldError e) {   }
         try {
            unitIndex[LengthUnit.pt.ordinal()] = 4;
           } catch (NoSuchFieldError e) {   }
         try {
            unitIndex[LengthUnit.pc.ordinal()] = 5;
           } catch (NoSuchFieldError e) {   }
         try {
            unitIndex[LengthUnit.px.ordinal()] = 6;
           } catch (NoSuchFieldError e) {   }
         try {
            unitIndex[LengthUnit.em.ordinal()] = 7;
           } catch (NoSuchFieldError e) {   }
         try {
            unitIndex[LengthUnit.ex.ordinal()] = 8;
           } catch (NoSuchFieldError e) {   }
         try {
            unitIndex[LengthUnit.percent.ordinal()] = 9;
           } catch (NoSuchFieldError e) {   }
        }
    static {
         try {
            attrIndex[Attribute.x.ordinal()] = 1;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.y.ordinal()] = 2;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.dx.ordinal()] = 3;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.dy.ordinal()] = 4;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.width.ordinal()] = 5;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.height.ordinal()] = 6;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.rx.ordinal()] = 7;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.ry.ordinal()] = 8;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.cx.ordinal()] = 9;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.cy.ordinal()] = 10;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.r.ordinal()] = 11;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.x1.ordinal()] = 12;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.y1.ordinal()] = 13;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.x2.ordinal()] = 14;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.y2.ordinal()] = 15;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.gradientUnits.ordinal()] = 16;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.spreadMethod.ordinal()] = 17;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.href.ordinal()] = 18;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.fx.ordinal()] = 19;
           } catch (NoSuchFieldError e) {   }
         try {
            attrIndex[Attribute.fy.ordinal()] = 20;
           } catch (NoSuchFieldError e) {   }
        }
}
