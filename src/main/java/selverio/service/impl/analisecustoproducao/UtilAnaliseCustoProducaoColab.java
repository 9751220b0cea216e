package selverio.service.impl.analisecustoproducao;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AnaliseCustoCenCusto;
import selverio.model.vo.AnaliseCustoHoraColab;
import selverio.model.vo.ApuracaoCustoProvisao;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.EventoOsProducaoLinhaProd;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilAnaliseCustoProducaoColab {

	Object getAnaliseCustoColab(Date dataIn, Date dataFim, Empresa empresa, List centroCusto)throws ExceptionService {
		// All four queries filter by the same centres, company and period; colaboradores drives
		// the result, so people without any entry in the other lists still appear with empty
		// times.
		List horasApontadas = getHorasApontadas(centroCusto, dataIn, dataFim, empresa);
		List horasDisponiveis = getHorasDisponiveis(centroCusto, dataIn, dataFim, empresa);
		List colaboradores = getColaboradores(centroCusto, dataIn, dataFim, empresa);
		List valoresHoras = getValoresHoraColaboradores(centroCusto, dataIn, dataFim, empresa);
		
		List<AnaliseCustoHoraColab> to = new LinkedList<AnaliseCustoHoraColab>();
		
		for(Object o :colaboradores){
			AnaliseCustoHoraColab al = new AnaliseCustoHoraColab();			
			al.setColaborador((Colaborador) o);	
			
			// These helpers remove the matched row from the list, so each hour row is used at most
			// once and later searches scan fewer rows.
			setHorasApontado(al, horasApontadas); //SETAR HORAS APONTADAS
			setHorasDisponivel(al, horasDisponiveis); //SETAR HORAS DISPONIVEIS
			
			to.add(al);
		}
		
		//AGORA SETAR OS VALORES DA HORA DO COLABORADOR E A OCIOSIDADE EM VALORES
		for(AnaliseCustoHoraColab a : to){			
			// Hourly value prefers available hours, then reported hours: cost 5000 over 160
			// available hours gives 31.25 per hour.
			double custoColab = getCustoColaborador(valoresHoras, a.getColaborador());
			
			//VERIFICAR SE EXISTE HORAS DISPONIVEIS E HORAS APONTADAS
			if(a.getTempoDisponivel() > 0) //SE EXISTE, DIVIDIR O CUSTO COLAB PELA HR DISPONIVEL
				a.setValorHora(custoColab / a.getTempoDisponivel());
			else if(a.getTempoApontado() > 0) //SE NÃO TEM, MAS TEM APONTADA, DIVIDIR O CUSTO COLAB PELA HR APONTADA
				a.setValorHora(custoColab / a.getTempoApontado());
			else//SE NÃO TIVER NENHUMA DAS DUAS, O CUSTO COLAB É O PRÓPRIO VALOR HORA			
				a.setValorHora(custoColab);
			
			//CALCULAR A OCIOSIDADE
			a.setTempoOcioso(a.getTempoDisponivel() - a.getTempoApontado());
			//VERIFICAR SE O HORA OCIOSO É NEGATIVO, SE SIM SETAR PARA ZERO
			if(a.getTempoOcioso() < 0)
				a.setTempoOcioso(0d);
			
			//CALCULAR O VALOR DO TEMPO OCIOSO
			a.setValorOciosidade(a.getTempoOcioso() * a.getValorHora());
		}
		
		return to;
	}
	
	/*PESQUISAR AS HORAS APONTADAS PELOS COLABORADORES REFERENTES AO CENTRO DE CUSTO DO MESMO*/
	private List getHorasApontadas(List centroCusto, Date dataInicial, Date dataFinal, Empresa emp){
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(EventoOsProducaoLinhaProd.class);
		c.createAlias("colaboradoresEvtProd", "cl");
		c.createAlias("cl.colaborador", "c");
		c.createAlias("c.centroCusto", "cc");
		c.createAlias("tipoEvento", "t");
		ProjectionList p = Projections.projectionList();
		
		Disjunction d = Restrictions.disjunction();
		// An empty centre list adds an empty disjunction to the query, and the result is then
		// decided by how Hibernate renders that empty disjunction.
		for(Object o : centroCusto){			
			AnaliseCustoCenCusto a = (AnaliseCustoCenCusto) o;
			d.add(Restrictions.eq("cc.identificador", a.getCentroCusto().getIdentificador()));
		}
		
		c.add(d);
		c.add(Restrictions.between("dataFechamento", dataInicial, dataFinal));		
		c.add(Restrictions.eq("empresa", emp));
		// Only events whose type has tiposFixos equal to 0 count as reported hours.
		c.add(Restrictions.eq("t.tiposFixos", 0));
		p.add(Projections.alias(Projections.sum("horaEvento"), "HORA"));
		p.add(Projections.alias(Projections.property("c.identificador"), "ID_COLABORADOR"));	
		p.add(Projections.groupProperty("c.identificador"));
		c.setProjection(p);
		c.addOrder(Order.asc("c.identificador"));
		c.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return  c.list();
	}
	
	/*PEGAR AS HORAS DISPONIVEIS DO COLABORADOR DE ACORDO COM A ESCALA ADOTADA*/
	private List getHorasDisponiveis(List centroCusto, Date dataInicial, Date dataFinal, Empresa emp){
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(Colaborador.class);
		c.createAlias("horarioTrabalho", "h");
		c.createAlias("h.diaHorarioTrabalho", "d");	
		c.createAlias("centroCusto", "cc");	
		ProjectionList p = Projections.projectionList();
		
		Disjunction d = Restrictions.disjunction();
		for(Object o : centroCusto){			
			AnaliseCustoCenCusto a = (AnaliseCustoCenCusto) o;
			d.add(Restrictions.eq("cc.identificador", a.getCentroCusto().getIdentificador()));
		}
		
		c.add(d);
		c.add(Restrictions.eq("empresa", emp));
		// Available hours are the sum of each scheduled day's total within the period, grouped by
		// employee.
		c.add(Restrictions.between("d.dataHorTrab", dataInicial, dataFinal));
		p.add(Projections.alias(Projections.sum("d.totalHorasDia"), "HORA"));
		p.add(Projections.alias(Projections.property("identificador"), "ID_COLABORADOR"));		
		p.add(Projections.groupProperty("identificador"));
		c.setProjection(p);
		c.addOrder(Order.asc("identificador"));
		c.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return c.list();
	}
	
	/*PEGAR TODOS OS COLABORADORES ATIVOS DOS CENTROS DE CUSTO INFORMADOS*/
	private List getColaboradores(List centroCusto, Date dataInicial, Date dataFinal, Empresa emp){
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(Colaborador.class);		
		c.createAlias("centroCusto", "cc");	
		Disjunction d = Restrictions.disjunction();
		for(Object o : centroCusto){			
			AnaliseCustoCenCusto a = (AnaliseCustoCenCusto) o;
			d.add(Restrictions.eq("cc.identificador", a.getCentroCusto().getIdentificador()));
		}
		c.add(d);
		c.add(Restrictions.eq("empresa", emp));
		// Employees with any termination record are left out, whatever the date of the
		// termination.
		c.add(Restrictions.isEmpty("recisoes"));//O COLABORADOR AINDA ESTÁ NA EMPRESA, SEM RESCISÕES
		c.addOrder(Order.asc("identificador"));
		
		return c.list();
	}
	
	private void setHorasApontado(AnaliseCustoHoraColab al, List horas){
		for (int i = 0; i < horas.size(); i++) {
			HashMap h = (HashMap) horas.get(i);
			
			// Ids are compared by their long value because the map holds Long objects and ==
			// between boxed values would compare references.
			Long id = (Long) h.get("ID_COLABORADOR");
			Double hrs = (Double) h.get("HORA");
			
			if(id.longValue() == al.getColaborador().getIdentificador().longValue()){
				al.setTempoApontado(hrs);
				horas.remove(i);
				break;
			}
		}		
	}
	
	private void setHorasDisponivel(AnaliseCustoHoraColab al, List horas){
		for (int i = 0; i < horas.size(); i++) {
			HashMap h = (HashMap) horas.get(i);
			
			Long id = (Long) h.get("ID_COLABORADOR");
			Double hrs = (Double) h.get("HORA");
			
			if(id.longValue() == al.getColaborador().getIdentificador().longValue()){
				al.setTempoDisponivel(hrs);
				horas.remove(i);
				break;
			}
		}
	}
	
	/*PEGAR TODOS OS VALORES HORAS DOS COLABORADORES*/
	private List getValoresHoraColaboradores(List centroCusto, Date dataIn, Date dataFim, Empresa emp){
		Session session = CoreBdUtil.getInstance().getSession();
		Criteria c = session.createCriteria(ApuracaoCustoProvisao.class);
		c.createAlias("itensCusto", "itensCusto");
		c.createAlias("itensCusto.colaborador", "colaborador");
		c.createAlias("colaborador.centroCusto", "centroCusto");
		Disjunction d = Restrictions.disjunction();
		for(Object o : centroCusto){			
			AnaliseCustoCenCusto a = (AnaliseCustoCenCusto) o;
			d.add(Restrictions.eq("centroCusto.identificador", a.getCentroCusto().getIdentificador()));
		}
		c.add(d);
		c.add(Restrictions.eq("empresa", emp));
		c.add(Restrictions.between("periodo", dataIn, dataFim));
		c.addOrder(Order.asc("identificador"));

		ProjectionList proj = Projections.projectionList();
		proj.add(Projections.alias(Projections.property("colaborador.identificador"), "idColaborador"));
		proj.add(Projections.alias(Projections.property("itensCusto.totalCustoColaborador"), "totalCustoColaborador"));
		c.setProjection(proj);
		c.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return c.list();
	}
	
	/**
	 * Returns the sum of all matching cost rows; if a person has several provisioning periods in the
	 * range, every one of them is added, and a person without rows costs 0.
	 */
	private Double getCustoColaborador(List valoresHoras, Colaborador colaborador) throws ExceptionService{
		double total = 0d;
		for(Object o : valoresHoras){
			HashMap h = (HashMap) o;			
			Long idColab = (Long) h.get("idColaborador");			
			if(idColab.longValue() == colaborador.getIdentificador().longValue()){
				Double totalCustoColaborador = (Double) h.get("totalCustoColaborador");
				total += totalCustoColaborador;
			}
		}
		
		return total;
	}
}
