/*
 * Shows a vertical list of doctors in a RecyclerView through DoctorListSortAdapter. The list is
 * filled with ten identical sample entries. initData builds the list and initView hands it to the
 * adapter. The adapter receives whatever doctorListEntityList holds when initView runs, so
 * initData must run first for the entries to appear.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.adapter.DoctorListSortAdapter;
import cn.fendalor.suerclinic.base.BaseFragment;
import cn.fendalor.suerclinic.entity.DoctorListEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorSortListFragment extends BaseFragment {
    @BindView(R.id.d_l_c_recycler)
    RecyclerView mRecyclerView;

    /**
     * Null until getDoctorList creates it.
     */
    List<DoctorListEntity> doctorListEntityList;

    @Override
    public void initView(View view) {
        // With false, the RecyclerView re-measures itself when the adapter's content changes.
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the list object that exists at this moment.
        DoctorListSortAdapter adapter = new DoctorListSortAdapter(doctorListEntityList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctor_list_sort;
    }

    @Override
    public void initData() {
        getDoctorList();
    }

    // 填充固定的示例数据
    private void getDoctorList() {
        // A new list each call, so calling it again replaces earlier entries rather than adding to
        // them.
        doctorListEntityList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // All entries share the same id, image, name, hospital, title, the number 120 and two
            // true flags; the loop only fixes the count at ten.
            DoctorListEntity doctorListEntity = new DoctorListEntity("123",
                    "http://imgsrc.baidu.com/forum/w%3D580/sign=b967734e074f78f0800b9afb49300a83/fe98d9a20cf431ad8965ae234f36acaf2edd9820.jpg",
                    "铁蛋",
                    "福州东南眼科医院",
                    "主任医师",
                    120,
                    true,
                    true
            );
            doctorListEntityList.add(doctorListEntity);
        }


    }

    /**
     * Clicks are ignored here.
     */
    @Override
    public void onClick(View v) {

    }
}
