/*
 * Builds a solver configuration for the task-assigning planning model at startup and hands it to
 * an OptaPlannerRecorder, together with maps of member accessor and solution cloner instances.
 * deploy sets the current step name on the shared StartupContext and calls deploy_0 with an empty
 * argument array that deploy_0 never reads. deploy_0 first stores eleven RuntimeValue-wrapped
 * instances in the context under string keys. It then reads the same keys back to fill the two
 * maps, so the puts must come before the gets. The recorder's two results go into the context
 * under further keys, and any Throwable raised on the way is rethrown unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * A startup task that keeps no fields; all state it produces or reads lives in the StartupContext
 * passed to deploy.
 */
public class OptaPlannerProcessor$recordAndRegisterBeans1106299972 implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		// The step name is set on the context before deploy_0 runs, so it is already in place
		// while every value below is created.
		context.setCurrentBuildStepName("OptaPlannerProcessor.recordAndRegisterBeans");
		deploy_0(context, $quarkus$createArray());
	}
	
	public void deploy_0(StartupContext context, Object[] args) {
		// Every step below runs inside this try, so a failed class lookup or enum conversion
		// reaches the catch and is rethrown as is.
		try {
			org.optaplanner.core.config.score.director.ScoreDirectorFactoryConfig scoreDirectorFactoryConfig2;
			org.optaplanner.core.config.solver.termination.TerminationConfig terminationConfig3;
			java.util.List<java.lang.Class<?>> entityClassList4;
			org.optaplanner.quarkus.OptaPlannerRecorder recorder0;
			java.util.List<org.optaplanner.core.config.phase.PhaseConfig> phaseConfigList8;
			org.optaplanner.core.config.localsearch.LocalSearchPhaseConfig localSearchPhaseConfig10;
			java.util.List<org.optaplanner.core.config.heuristic.selector.move.MoveSelectorConfig> moveSelectorConfigList7;
			org.optaplanner.core.config.solver.SolverConfig solverConfig1;
			org.optaplanner.core.config.heuristic.selector.move.generic.ChangeMoveSelectorConfig changeMoveSelectorConfig6;
			org.optaplanner.core.config.constructionheuristic.ConstructionHeuristicPhaseConfig constructionHeuristicPhaseConfig9;
			// One recorder instance serves both recorder calls at the end of the method.
			recorder0 = new org.optaplanner.quarkus.OptaPlannerRecorder();
			// Each accessor instance is wrapped in a RuntimeValue and put in the context under its
			// own key. The same eleven keys are read back further down, so a key renamed here must
			// be renamed there too.
			context.putValue("proxykey71", new io.quarkus.runtime.RuntimeValue<org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned>(new org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned()));
			context.putValue("proxykey72", new io.quarkus.runtime.RuntimeValue<org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score>(new org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score()));
			context.putValue("proxykey73", new io.quarkus.runtime.RuntimeValue<org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList>(new org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList()));
			context.putValue("proxykey74", new io.quarkus.runtime.RuntimeValue<org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement>(new org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement()));
			context.putValue("proxykey75", new io.quarkus.runtime.RuntimeValue<org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList>(new org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList()));
			context.putValue("proxykey76", new io.quarkus.runtime.RuntimeValue<org.kie.kogito.taskassigning.core.model.IdentifiableElement$OptaPlanner$MemberAccessor$Method$id>(new org.kie.kogito.taskassigning.core.model.IdentifiableElement$OptaPlanner$MemberAccessor$Method$id()));
			context.putValue("proxykey77", new io.quarkus.runtime.RuntimeValue<org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes>(new org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes()));
			context.putValue("proxykey78", new io.quarkus.runtime.RuntimeValue<org.kie.kogito.taskassigning.core.model.ChainElement$OptaPlanner$MemberAccessor$Field$nextElement>(new org.kie.kogito.taskassigning.core.model.ChainElement$OptaPlanner$MemberAccessor$Field$nextElement()));
			context.putValue("proxykey79", new io.quarkus.runtime.RuntimeValue<org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$user>(new org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$user()));
			context.putValue("proxykey80", new io.quarkus.runtime.RuntimeValue<org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes>(new org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes()));
			// The single solution cloner goes in under the last of the eleven keys, proxykey81.
			context.putValue("proxykey81", new io.quarkus.runtime.RuntimeValue<org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$SolutionCloner>(new org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$SolutionCloner()));
			solverConfig1 = new org.optaplanner.core.config.solver.SolverConfig();
			// Class.forName with true initializes the class and uses the thread's context class
			// loader, so the model classes must be visible to that loader. A class that cannot be
			// found throws ClassNotFoundException, which the catch rethrows.
			solverConfig1.setSolutionClass(java.lang.Class.forName("org.kie.kogito.taskassigning.core.model.TaskAssigningSolution", true, Thread.currentThread().getContextClassLoader()));
			solverConfig1.setDaemon(true);
			// valueOf needs the exact constant name; any other string throws
			// IllegalArgumentException.
			solverConfig1.setDomainAccessType(org.optaplanner.core.api.domain.common.DomainAccessType.valueOf("GIZMO"));
			scoreDirectorFactoryConfig2 = new org.optaplanner.core.config.score.director.ScoreDirectorFactoryConfig();
			// Score calculation is configured through a ConstraintProvider class; the unchecked
			// cast is needed because forName returns Class<?>.
			scoreDirectorFactoryConfig2.setConstraintProviderClass((java.lang.Class<? extends org.optaplanner.core.api.score.stream.ConstraintProvider>) java.lang.Class.forName("org.kie.kogito.taskassigning.core.model.solver.DefaultTaskAssigningConstraintProvider", true, Thread.currentThread().getContextClassLoader()));
			solverConfig1.setScoreDirectorFactoryConfig(scoreDirectorFactoryConfig2);
			// The capacity of 2 matches the two entity classes added next.
			entityClassList4 = new java.util.ArrayList<java.lang.Class<?>>(2);
			entityClassList4.add(java.lang.Class.forName("org.kie.kogito.taskassigning.core.model.ChainElement", true, Thread.currentThread().getContextClassLoader()));
			entityClassList4.add(java.lang.Class.forName("org.kie.kogito.taskassigning.core.model.TaskAssignment", true, Thread.currentThread().getContextClassLoader()));
			solverConfig1.setEntityClassList(entityClassList4);
			// The list keeps insertion order, so the construction heuristic phase is added first
			// and the local search phase second, and the solver runs them in that order.
			phaseConfigList8 = new java.util.ArrayList<org.optaplanner.core.config.phase.PhaseConfig>(2);
			constructionHeuristicPhaseConfig9 = new org.optaplanner.core.config.constructionheuristic.ConstructionHeuristicPhaseConfig();
			moveSelectorConfigList7 = new java.util.ArrayList<org.optaplanner.core.config.heuristic.selector.move.MoveSelectorConfig>(1);
			changeMoveSelectorConfig6 = new org.optaplanner.core.config.heuristic.selector.move.generic.ChangeMoveSelectorConfig();
			// The raw Class cast lets the filter class, looked up by name, be passed to
			// setFilterClass without a generic type check.
			changeMoveSelectorConfig6.setFilterClass((java.lang.Class) java.lang.Class.forName("org.kie.kogito.taskassigning.core.model.solver.filter.TaskByGroupAndSkillsChangeMoveFilter", true, Thread.currentThread().getContextClassLoader()));
			moveSelectorConfigList7.add(changeMoveSelectorConfig6);
			// The construction heuristic phase gets exactly one move selector, the filtered change
			// move selector built just above.
			constructionHeuristicPhaseConfig9.setMoveSelectorConfigList(moveSelectorConfigList7);
			phaseConfigList8.add(constructionHeuristicPhaseConfig9);
			localSearchPhaseConfig10 = new org.optaplanner.core.config.localsearch.LocalSearchPhaseConfig();
			terminationConfig3 = new org.optaplanner.core.config.solver.termination.TerminationConfig();
			// PT2M parses to a two-minute Duration, so local search ends once two minutes pass
			// without a better score. No other termination is set on this phase here.
			terminationConfig3.setUnimprovedSpentLimit(java.time.Duration.parse("PT2M"));
			localSearchPhaseConfig10.setTerminationConfig(terminationConfig3);
			phaseConfigList8.add(localSearchPhaseConfig10);
			solverConfig1.setPhaseConfigList(phaseConfigList8);
			// The move thread count is given as the string AUTO rather than as a number.
			solverConfig1.setMoveThreadCount("AUTO");
			// Generated member accessors, keyed by their class names
			java.util.HashMap<java.lang.String, java.lang.Object> memberAccessors = new java.util.HashMap<java.lang.String, java.lang.Object>();
			// Ten entries are added. Each value is the RuntimeValue wrapper stored above under the
			// matching key, not the unwrapped accessor.
			memberAccessors.put("org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned", context.getValue("proxykey71"));
			memberAccessors.put("org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score", context.getValue("proxykey72"));
			memberAccessors.put("org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList", context.getValue("proxykey73"));
			memberAccessors.put("org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement", context.getValue("proxykey74"));
			memberAccessors.put("org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList", context.getValue("proxykey75"));
			memberAccessors.put("org.kie.kogito.taskassigning.core.model.IdentifiableElement$OptaPlanner$MemberAccessor$Method$id", context.getValue("proxykey76"));
			memberAccessors.put("org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes", context.getValue("proxykey77"));
			memberAccessors.put("org.kie.kogito.taskassigning.core.model.ChainElement$OptaPlanner$MemberAccessor$Field$nextElement", context.getValue("proxykey78"));
			memberAccessors.put("org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$user", context.getValue("proxykey79"));
			memberAccessors.put("org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes", context.getValue("proxykey80"));
			// Generated solution cloners, keyed by their class names
			java.util.HashMap<java.lang.String, java.lang.Object> solutionCloners = new java.util.HashMap<java.lang.String, java.lang.Object>();
			// There is one cloner, keyed by its class name and read back from proxykey81.
			solutionCloners.put("org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$SolutionCloner", context.getValue("proxykey81"));
			// The raw Map casts pass the HashMap<String, Object> instances where the recorder's
			// Map parameters are expected. The recorder's result is stored under proxykey83.
			context.putValue("proxykey83", recorder0.solverConfigSupplier(solverConfig1, (java.util.Map) memberAccessors, (java.util.Map) solutionCloners));
			// A SolverManagerConfig with default settings goes to the recorder, and its result is
			// stored under proxykey84.
			context.putValue("proxykey84", recorder0.solverManagerConfig(new org.optaplanner.core.config.solver.SolverManagerConfig()));
		}
		catch (java.lang.Throwable throwable) {
			// sneakyThrow always throws and never returns. The throw keyword here only tells Java
			// that the catch block cannot complete normally.
			throw sneakyThrow(throwable);
		}
	}
	
	public Object[] $quarkus$createArray() {
		// A fresh empty array on each call; deploy_0 accepts it but never reads it.
		return new Object[0];
	}
	
	// Rethrows any throwable without declaring it
	private static <T extends java.lang.Throwable> java.lang.RuntimeException sneakyThrow(java.lang.Throwable throwable) throws T {
		// The cast to the type parameter T is unchecked and erased, so the original Throwable
		// leaves unchanged, checked or not. At the call site T is inferred as RuntimeException, so
		// no checked exception has to be declared.
		throw (T)throwable;
	}

    
}
