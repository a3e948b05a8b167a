/*
 * Decides, from the regions available to the session's consumer, whether the user must pick a
 * region or can go straight on. As a ScreeningKeyPresenter, its Init runs the screening-key setup,
 * and its shouldSetView override forwards each decision to the schedule list. GetRegions fetches
 * regions in the background and then builds an appointment for a single region, stores a longer
 * list for the region picker, or reports that sign-up has closed.
 */
package Presenters;

import Common.Factory;

import Model.ConsumerOnSiteAppointment;
import Model.IConsumerOnSiteAppointment;
import Model.IRegion;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IScheduleView;

import android.os.AsyncTask;

import java.util.List;

public class SchedulePresenter extends ScreeningKeyPresenter<IScheduleView, IServiceCollection> {

    /************************************************* Constructor ****************************************************/

    public SchedulePresenter(IScheduleView view) {

        super(view, new ServiceCollection());
    }

    public SchedulePresenter(IScheduleView view, IServiceCollection service) {

        super(view, service);
    }

    /********************************************** Overridden Methods ************************************************/

    @Override
    public void Init() {

        super.Init();
    }

    @Override
    public void shouldSetView(Boolean shouldSetView) {

        super.shouldSetView(shouldSetView);

        // The base shouldSetView is an empty hook, so this line is what makes the schedule list
        // follow the screening state.
        view.shouldSetScheduleList(shouldSetView);
    }

    /*************************************************** Methods ******************************************************/

    public void GetRegions() {

        view.startProgressBar();

        asyncTask = new AsyncTask<Void, Integer, List<IRegion>>() {

            @Override
            protected List<IRegion> doInBackground(Void... voids) {

                return service.appointmentService().getRegionsBy(view.getSession().getConsumer());
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {

                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(List<IRegion> regions) {

                view.stopProgressBar();

                if (regions.size() > 0) {

                    // With a list of size 1 no choice is needed: a new on-site appointment gets
                    // that region, is stored in the session, and the regions view stays hidden.
                    if (regions.size() == 1) {

                        try {

                            final IConsumerOnSiteAppointment consumerAppointment = Factory.createInstance(ConsumerOnSiteAppointment.class);

                            consumerAppointment.setRegion(regions.get(0));

                            view.getSession().setAppointment(consumerAppointment);

                            view.shouldShowRegionsView(false);

                        } catch (Exception e) {

                            // If Factory.createInstance throws, the stack trace is printed and
                            // neither the session nor the view is changed.
                            e.printStackTrace();
                        }

                    } else {

                        // Two or more regions are stored in the session as the activity transfer
                        // object before the regions view is shown.
                        view.getSession().setActivityTransferObject(regions);

                        view.shouldShowRegionsView(true);
                    }

                } else {

                    view.setErrorMessage("Screening Closed", "Sign up for this screening has closed.");
                }
            }
        }.execute();
    }
}
