package com.baidu.location.c;

class r extends Thread
{
  final q.a owner;

  r(q.a owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public void run()
  {
    super.run();
    q.access$4900(owner.h, owner.g);
  }
}
