package com.dorvevia.t;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ant=0x7f020000;
        public static final int ant_pressed=0x7f020001;
        public static final int back=0x7f020002;
        public static final int c11=0x7f020003;
        public static final int c12=0x7f020004;
        public static final int c13=0x7f020005;
        public static final int c14=0x7f020006;
        public static final int c15=0x7f020007;
        public static final int c16=0x7f020008;
        public static final int c17=0x7f020009;
        public static final int c_btn=0x7f02000a;
        public static final int cb1=0x7f02000b;
        public static final int cb2=0x7f02000c;
        public static final int cb3=0x7f02000d;
        public static final int cb4=0x7f02000e;
        public static final int cb5=0x7f02000f;
        public static final int cb6=0x7f020010;
        public static final int cb7=0x7f020011;
        public static final int cb8=0x7f020012;
        public static final int cb9=0x7f020013;
        public static final int ch1=0x7f020014;
        public static final int ch2=0x7f020015;
        public static final int ch3=0x7f020016;
        public static final int ch4=0x7f020017;
        public static final int ch5=0x7f020018;
        public static final int ch6=0x7f020019;
        public static final int ch7=0x7f02001a;
        public static final int ch8=0x7f02001b;
        public static final int ch9=0x7f02001c;
        public static final int ch_bg=0x7f02001d;
        public static final int checkroad=0x7f02001e;
        public static final int clear=0x7f02001f;
        public static final int cup=0x7f020020;
        public static final int cup_pressed=0x7f020021;
        public static final int dynamiclayer7=0x7f020022;
        public static final int dynamicscreen1=0x7f020023;
        public static final int dynamicscreen10=0x7f020024;
        public static final int dynamicscreen2=0x7f020025;
        public static final int dynamicscreen3=0x7f020026;
        public static final int dynamicscreen4=0x7f020027;
        public static final int dynamicscreen7=0x7f020028;
        public static final int dynamicscreen8=0x7f020029;
        public static final int dynamicscreen9=0x7f02002a;
        public static final int end=0x7f02002b;
        public static final int goat=0x7f02002c;
        public static final int goat_pressed=0x7f02002d;
        public static final int hen=0x7f02002e;
        public static final int hen_pressed=0x7f02002f;
        public static final int ic_launcher=0x7f020030;
        public static final int next=0x7f020031;
        public static final int palette=0x7f020032;
        public static final int right=0x7f020033;
        public static final int save=0x7f020034;
        public static final int sheep=0x7f020035;
        public static final int sheep_pressed=0x7f020036;
        public static final int shoe=0x7f020037;
        public static final int shoe_pressed=0x7f020038;
        public static final int tap=0x7f020039;
        public static final int tap_pressed=0x7f02003a;
        public static final int telephone=0x7f02003b;
        public static final int telephone_pressed=0x7f02003c;
        public static final int tent=0x7f02003d;
        public static final int tent_pressed=0x7f02003e;
        public static final int tiger=0x7f02003f;
        public static final int tiger_pressed=0x7f020040;
        public static final int timer=0x7f020041;
        public static final int timer_pressed=0x7f020042;
        public static final int tomato=0x7f020043;
        public static final int tomato_pressed=0x7f020044;
        public static final int topbar=0x7f020045;
        public static final int torch=0x7f020046;
        public static final int torch_pressed=0x7f020047;
        public static final int tortoise=0x7f020048;
        public static final int tortoise1=0x7f020049;
        public static final int tortoise1_pressed=0x7f02004a;
        public static final int tortoise_pressed=0x7f02004b;
        public static final int tree=0x7f02004c;
        public static final int tree_pressed=0x7f02004d;
        public static final int tub=0x7f02004e;
        public static final int tub_pressed=0x7f02004f;
        public static final int tv=0x7f020050;
        public static final int tv_pressed=0x7f020051;
        public static final int wrong=0x7f020052;
    }
    public static final class id {
        public static final int RootView=0x7f090000;
        public static final int action_settings=0x7f090024;
        public static final int back=0x7f090004;
        public static final int brown=0x7f090013;
        public static final int button1=0x7f09001b;
        public static final int button2=0x7f090022;
        public static final int button3=0x7f09001c;
        public static final int button4=0x7f090021;
        public static final int button5=0x7f09001f;
        public static final int button6=0x7f090020;
        public static final int button7=0x7f09001e;
        public static final int button8=0x7f090023;
        public static final int button9=0x7f09001d;
        public static final int checkBox1=0x7f09000b;
        public static final int checkBox2=0x7f090006;
        public static final int checkBox3=0x7f090005;
        public static final int checkBox4=0x7f09000a;
        public static final int checkBox5=0x7f090008;
        public static final int checkBox6=0x7f09000d;
        public static final int checkBox7=0x7f090009;
        public static final int checkBox8=0x7f09000c;
        public static final int checkBox9=0x7f090007;
        public static final int clear=0x7f090011;
        public static final int downpalette=0x7f09000f;
        public static final int drawningTarget=0x7f090001;
        public static final int erase=0x7f090016;
        public static final int green=0x7f090014;
        public static final int iv=0x7f09001a;
        public static final int next=0x7f090003;
        public static final int orange=0x7f090015;
        public static final int red=0x7f090012;
        public static final int restore=0x7f090018;
        public static final int rl=0x7f09000e;
        public static final int rl1=0x7f090002;
        public static final int rl2=0x7f090010;
        public static final int save=0x7f090017;
        public static final int vpager=0x7f090019;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int checks=0x7f030001;
        public static final int dynamicscreen3=0x7f030002;
        public static final int firstscreen=0x7f030003;
        public static final int item=0x7f030004;
        public static final int secondchecks=0x7f030005;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class raw {
        public static final int alarm=0x7f040000;
        public static final int goat=0x7f040001;
        public static final int hen=0x7f040002;
        public static final int sheep=0x7f040003;
        public static final int tap=0x7f040004;
        public static final int telephone=0x7f040005;
        public static final int tin=0x7f040006;
        public static final int tortoise=0x7f040007;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
