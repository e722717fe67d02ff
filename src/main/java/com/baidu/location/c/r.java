package com.baidu.location.c;

class r extends Thread
{
  final q.a a_4;

  r(q.a owner)
  {
    super();
    a_4 = owner;
  }

  @Override
  public void run()
  {
    super.run();
    q.access$4900(a_4.h, a_4.g);
  }
}
